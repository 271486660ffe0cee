/*
 * Spring component that holds the injected CommonProcess, LoyaltyRepository, AuthTokenHandler and
 * LoyaltyFactory beans as protected fields and defines no methods, so subclasses and same-package
 * classes can reach these beans.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.loyalty.factory.LoyaltyFactory;
import com.renvazo.loyalty.repository.LoyaltyRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The Class LoyaltyInternalProcess.
 * 
 */
@Component
public class LoyaltyInternalProcess {
	
	@Autowired
	protected CommonProcess commonProcess;
	
	@Autowired
	protected LoyaltyRepository loyaltyRepository;
	
	@Autowired
	protected AuthTokenHandler authTokenHandler;
	
	@Autowired
	protected LoyaltyFactory loyaltyFactory;

}
