package com.renvazo.loyalty.message;

import java.util.Map;

/**
 * Event payload: query-style request parameters plus the raw JSON request body, which the listener
 * deserializes into the type chosen by the message type.
 */
public class AsynControllerMessage {

	private Map<String, String> requestParameters;
	
	private String requestBody;

	/**
	 * @return the requestParameters
	 */
	public Map<String, String> getRequestParameters() {
		return requestParameters;
	}

	/**
	 * @return the requestBody
	 */
	public String getRequestBody() {
		return requestBody;
	}

	/**
	 * @param requestParameters the requestParameters to set
	 */
	public void setRequestParameters(Map<String, String> requestParameters) {
		this.requestParameters = requestParameters;
	}
	
	/**
	 * @param requestBody the requestBody to set
	 */
	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	/**
	 * No-arg constructor lets Jackson build the payload and fill it through the setters.
	 */
	public AsynControllerMessage() {
		
	}
	
	public AsynControllerMessage(Map<String, String> requestParameters, String requestBody) {
		this.requestParameters = requestParameters;
		this.requestBody = requestBody;
	}
}
