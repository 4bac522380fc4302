/*
 * Maps lowercase model codes to IHardware descriptors and derives per-model data from them. get
 * looks a model up, and getDelta turns that model's capabilities into a generic JSON-shaped value.
 * getTypeDescription maps a hardware type string to a string resource. All state lives in the
 * companion's mapper, built once when the companion initializes.
 */
package com.obvero.rpm.devices.hardware

import com.annimon.stream.Stream
import com.obvero.rpm.R
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.GsonProvider

class HardwareMapper {
    companion object {
        /**
         * For the descriptors shown, each key is the lowercase form of its descriptor's name; for
         * example, "glucoc" maps to GLUCOSEC_AccuChek, whose name is "GLUCOC". This is a public
         * var, so reassigning it changes what every lookup sees.
         */
        var mapper: Map<String, IHardware> = HashMap<String, IHardware>().apply {
            put("wva", WVA_V19())
            put("wvb", WVB_EWatch())

            put("wta", WTA_T1S())
            put("wtb", WTA_T1())
            put("wtc", WTB_T68())

            put("wsa", WSA_SWB())

            put("wea", WEA_E80())
            put("web", WEB_KumoWE())
            put("wec", WEC_E90())

            put("spo2a", SPO2A_BerryMed())
            put("spo2b", SPO2B_Andesfit())
            put("spo2c", SPO2C_Nonin())

            put("bpmb", BPMB_Andesfit())
            put("bpma", BPMA_ObveRo())
            put("bpmc", BPMC_BerryMed())
            put("bpmd", BPMD_ObveRo())
            put("bpme", BPME_ArmfitPlus())
            put("bpmf", BPMF_AND651())

            put("scalea", SCALEA_ObveRo())
            put("scaleb", SCALEB_Lefu())
            put("scalec", SCALEC_AND())

            put("thermoa", THERMOA_Thermometer())
            put("thermob", THERMOB_AND())
            put("thermoc", THERMOC_ForaIr20())

            put("glucob", GLUCOSEB_Dexcom())
            put("glucoa", GLUCOSEA_Contour())
            put("glucoc", GLUCOSEC_AccuChek())

            put("holta", HOLTA_CheckMePro())
            put("holtb", HOLTB_VBeat())
            put("holtc", HOLTC_Spovan())

            put("pedoa", ACTIVITYA_AND())

            put("byod", BYOD())
            put("spiroa", SPIROA_MIR())

            put("glucod", GLUCOSED_TrueMetrix())
        }

        @JvmStatic
        operator fun get(model: String?): IHardware? {
            // A null or unregistered model gives null, since the HashMap holds no null key.
            return mapper[model]
        }

        /**
         * An unknown model yields an empty map before serialization. When two kept entries share a
         * key, the later one wins. Any exception in the JSON round trip is swallowed and null is
         * returned.
         */
        fun getDelta(model: String?): Any? {
            val hardware = get(model)

            val capList = hardware?.capabilities ?: listOf()
            val deltaMap = HashMap<String, Any?>()
            // Computed capabilities have no delta of their own
            Stream.of(capList)
                    .filter { (_, method) -> method != "computed" }
                    .forEach { (key, _, delta) -> deltaMap[key] = delta }
            var jobj: Any? = null
            try {
                // Serializing to a string and parsing it back as Any turns the HashMap into a
                // generic structure built with the gsonNumber settings.
                val str = GsonProvider.gsonNumber.toJson(deltaMap)
                jobj = GsonProvider.gsonNumber.fromJson(str, Any::class.java)
            }catch (e: Exception){
            }
            return jobj
        }

        fun getTypeDescription(type: String?): Int {
            // Resolved on each call, so the "scale" branch follows DeviceHelper.isVaProduct() at
            // that moment. Null and unlisted types each get their own fallback.
            return when(type){
                null -> R.string.smart_device
                "manual" -> R.string.custom_vital_signs
                "spo2" -> R.string.spo2_device_desc
                "bpm" -> R.string.bpm_device_desc
                "band" -> R.string.smart_watch
                "scale" -> if(DeviceHelper.isVaProduct()) R.string.digital_weight_scale else R.string.smart_scale
                "thermo" -> R.string.thermo_device_desc
                "holter" -> R.string.holter
                "pedometer" -> R.string.pedometer
                "cloud_glucose" -> R.string.cloud_glucose
                "spirometer" -> R.string.spirometer
                "physical_glucose" -> R.string.physical_glucose
                else ->  R.string.health_care_device
            }
        }

        /**
         * Ignores model and always returns "whole blood".
         */
        fun getSpecimenSource(model: String?) : String {
            return "whole blood"
        }
    }
}
