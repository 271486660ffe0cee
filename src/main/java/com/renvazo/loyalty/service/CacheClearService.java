/*
 * Typed EcommService contract that takes a CacheClearRequestInternal and yields a Spring
 * HttpStatus as its result.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.CacheClearRequestInternal;

import org.springframework.http.HttpStatus;

public interface CacheClearService extends EcommService<CacheClearRequestInternal, HttpStatus> {

}
