/*
 * Carries a client's device identifier, platform, build number and free-form options string as a
 * request/response message whose event name is "client_info". The fields start null after the
 * no-argument constructor and are filled either by the four-argument constructor or by the
 * setters, in any order.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import unnamed.Platform;

/**
 * Jackson leaves null fields out of the JSON it writes, so a message that had only some setters
 * called carries only those fields.
 */
@JsonInclude( JsonInclude.Include.NON_NULL )
public class ClientInfoModel extends RequestResponseMessage {
	private String deviceId;
	private Platform platform;
	private Integer build;
	private String options;

	public ClientInfoModel() {
	}

	public ClientInfoModel( String deviceId, Platform platform, Integer build, String options ) {
		this.deviceId = deviceId;
		this.platform = platform;
		this.build = build;
		this.options = options;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId( String deviceId ) {
		this.deviceId = deviceId;
	}

	public Platform getPlatform() {
		return platform;
	}

	public void setPlatform( Platform platform ) {
		this.platform = platform;
	}

	public Integer getBuild() {
		return build;
	}

	public void setBuild( Integer build ) {
		this.build = build;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions( String options ) {
		this.options = options;
	}

	/**
	 * Each null field is printed as the text null, and platform is printed through its own
	 * toString.
	 */
	public String toString() {
		return "ClientInfoModel{ deviceId='" + deviceId + "', platform='" + platform + "', build=" + build
				+ ", options='" + options + "'}";
	}

	/**
	 * Fixed name shared by every instance of this class, whatever its field values.
	 */
	@Override
	public String getEventName() {
		return "client_info";
	}
}
