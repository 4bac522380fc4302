/*
 * Builds the JSON body that registers a device. Each setter stores one field and returns this, so
 * calls chain. There are no getters, and Gson reads the private fields by reflection. ClientInfo
 * fills itself from the running phone when it is constructed. CapabilitiesEntity has neither
 * setters nor constructor arguments, so Gson fills its fields.
 */
package com.obvero.rpm.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A device the patient registers with the backend (fluent setters).
 */
public class RegisterDeviceRequest {
    @Expose @SerializedName("hwid") private String hwid;
    @Expose @SerializedName("description") private String description;
    @Expose @SerializedName("metadata") private String metadata;
    /**
     * Stays null unless deviceDetails is called. A new ClientInfo() supplies the phone's details.
     */
    @Expose @SerializedName("deviceDetails") private ClientInfo deviceDetails;
    @Expose @SerializedName("displayname") private String displayname;
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("model") private String model;
    @Expose @SerializedName("methods") private List<String> methods;
    /** RegisterDeviceRequest.CapabilitiesEntity or the hardware map's capabilities; both serialize alike. */
    @Expose @SerializedName("capabilities") private List<?> capabilities;

    public RegisterDeviceRequest hwid(String hwid) { this.hwid = hwid; return this; }
    public RegisterDeviceRequest description(String description) { this.description = description; return this; }
    public RegisterDeviceRequest metadata(String metadata) { this.metadata = metadata; return this; }
    public RegisterDeviceRequest deviceDetails(ClientInfo deviceDetails) { this.deviceDetails = deviceDetails; return this; }
    public RegisterDeviceRequest displayname(String displayname) { this.displayname = displayname; return this; }
    public RegisterDeviceRequest name(String name) { this.name = name; return this; }
    public RegisterDeviceRequest type(String type) { this.type = type; return this; }
    public RegisterDeviceRequest model(String model) { this.model = model; return this; }
    public RegisterDeviceRequest methods(List<String> methods) { this.methods = methods; return this; }
    /**
     * Stores the reference it is given. The wildcard type accepts a list of either capability
     * shape.
     */
    public RegisterDeviceRequest capabilities(List<?> capabilities) { this.capabilities = capabilities; return this; }

    /** The phone the device is paired with. */
    public static class ClientInfo {
        /**
         * osName is a constant. osVersion and phoneModel are read from android.os.Build when the
         * object is created, so they describe the phone the app runs on.
         */
        @Expose @SerializedName("osName") private String osName = "Android";
        @Expose @SerializedName("osVersion") private String osVersion = android.os.Build.VERSION.RELEASE;
        @Expose @SerializedName("phoneModel") private String phoneModel = android.os.Build.MODEL;
    }

    /** A capability as data.model.CapabilitiesEntity writes it into a device's manual capability JSON. */
    public static class CapabilitiesEntity {
        @Expose @SerializedName("vitalSign") private String vitalSign;
        @Expose @SerializedName("method") private String method;
        /**
         * Kept as a raw JsonElement, so a number, an object or an array passes through without a
         * fixed type.
         */
        @Expose @SerializedName("delta") private com.google.gson.JsonElement delta;
        /**
         * Boxed types, so a missing key leaves ts and isComputed null, and a Gson that skips nulls
         * leaves them out.
         */
        @Expose @SerializedName("ts") private Integer ts;
        @Expose @SerializedName("isComputed") private Boolean isComputed;
    }
}
