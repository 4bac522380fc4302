/*
 * Builds ProcessedPPGData straight from JSON strings and reads the parsed fields: a full packet
 * yields both readings, and a packet without "bloodPressure" leaves that field null while the
 * respiratory rate still parses.
 */
package com.obvero.rpm.ui.base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A "monitoring" packet of the PPG server becomes the blood pressure and respiratory rate shown. */
class ProcessedPPGDataTest {

    @Test
    fun packetWithBothReadingsGivesBloodPressureAndRespiratoryRate() {
        val data = ProcessedPPGData(
            """{"data":{"bloodPressure":{"systolic":128,"diastolic":84,"dateTime":1700000000000},""" +
                """"respiratoryRate":{"value":16.5,"dateTime":1700000001000}}}"""
        )
        assertEquals(128, data.bloodPressure!!.systolic.value)
        assertEquals(84, data.bloodPressure!!.diastolic.value)
        assertEquals(16.5f, data.respiratoryRate!!.rr.value, 0.001f)
    }

    @Test
    fun packetWithoutBloodPressureLeavesItEmpty() {
        // The rate here is the integer 12, and it is read back as the float 12f.
        val data = ProcessedPPGData("""{"data":{"respiratoryRate":{"value":12,"dateTime":1}}}""")
        assertNull(data.bloodPressure)
        assertEquals(12f, data.respiratoryRate!!.rr.value, 0.001f)
    }
}
