/*
 * Pairs each lowercase model code with a number from 1 to 34, which equals its ordinal plus one.
 */
package com.obvero.rpm.devices.enums

/** Model codes (HardwareMapper keys) and the numbers the device frames carry for them. */
enum class DeviceModel(val code: String, val key: Int) {
    WVA("wva", 1), WVB("wvb", 2), WTA("wta", 3), WTB("wtb", 4), WTC("wtc", 5), WSA("wsa", 6),
    WEA("wea", 7), WEB("web", 8), WEC("wec", 9),
    /**
     * spo2a and spo2b are the codes GeneralSpo2 gives for names beginning "SPO2-A" and "SPO2-B".
     */
    SPO2A("spo2a", 10), SPO2B("spo2b", 11), SPO2C("spo2c", 12),
    BPMA("bpma", 13), BPMB("bpmb", 14), BPMC("bpmc", 15), BPMD("bpmd", 16), BPME("bpme", 17), BPMF("bpmf", 18),
    SCALEA("scalea", 19), SCALEB("scaleb", 20), SCALEC("scalec", 21),
    THERMOA("thermoa", 22), THERMOB("thermob", 23), THERMOC("thermoc", 24),
    GLUCOA("glucoa", 25), GLUCOB("glucob", 26), GLUCOC("glucoc", 27), GLUCOD("glucod", 28),
    HOLTA("holta", 29), HOLTB("holtb", 30), HOLTC("holtc", 31),
    PEDOA("pedoa", 32), SPIROA("spiroa", 33), BYOD("byod", 34);

    companion object {
        /**
         * Linear scan ignoring case: "SCALEA" gives SCALEA, while null or an unlisted code gives
         * null.
         */
        fun fromCode(code: String?): DeviceModel? = values().firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
