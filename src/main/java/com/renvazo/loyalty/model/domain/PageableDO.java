package com.renvazo.loyalty.model.domain;

import com.renvazo.loyalty.model.exchange.response.PageableInfo;

import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The PageableDO Class used to represent the service layer domain object.
 * 
 * @category DO
 *
 */
public class PageableDO<T> implements Serializable {

	
	private static final Logger LOGGER = LoggerFactory.getLogger(PageableDO.class);
	
	/**
	 * Fixed stream version for serialization. Changing it makes earlier serialized forms fail to
	 * load with InvalidClassException.
	 */
	private static final long serialVersionUID = -4171794710531693613L;
	/**
	 * Marked transient, so the list is dropped when this object is serialized. After
	 * deserialization it is null and isEmpty returns true, even if the original object held data.
	 */
	private transient List<T> responseData;
	/**
	 * Not transient, so it is written along with this object. A non-null value whose type is not
	 * Serializable makes serialization fail with NotSerializableException.
	 */
	private PageableInfo pageableInfo;

	/**
	 * The method to check whether the response data is empty.
	 *
	 * @return true when the response data is null or empty, otherwise false.
	 */
	public boolean isEmpty() {
		
		LOGGER.debug("### {} {} ###", "isEmpty", "Entered");
		LOGGER.debug("### {} {} ###", "isEmpty", "Exit");
		
		// A null list and an empty list are treated the same. Both exit log lines are written
		// before this check runs.
		return responseData == null || responseData.isEmpty();
	}

	/**
	 * This method is used to get response data.
	 * 
	 * @return the response data.
	 */
	public List<T> getResponseData() {
		return responseData;
	}

	/**
	 * This method is used to get pageable information.
	 * 
	 * @return the pageable information.
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * The setter method to set the response data.
	 * 
	 * @param responseData
	 *            the data set to response object.
	 * @return the object referring to this class.
	 */
	public PageableDO<T> setResponseData(List<T> responseData) {
		this.responseData = responseData;
		return this;
	}

	/**
	 * The setter method to set the pageable information.
	 * 
	 * @param pageableInfo
	 *            the information set to pageable object.
	 * @return the object referring to this class.
	 */
	public PageableDO<T> setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
		return this;
	}

	/**
	 * The constructor to initialize all of the information.
	 * 
	 * @param responseData the List of data.
	 * @param pageableInfo the information set to pageable object.
	 */
	public PageableDO(List<T> responseData, PageableInfo pageableInfo) {
		this.responseData = responseData;
		this.pageableInfo = pageableInfo;
	}
	
	/**
	 * The parameterless constructor.
	 */
	public PageableDO() {
		
	}

}
