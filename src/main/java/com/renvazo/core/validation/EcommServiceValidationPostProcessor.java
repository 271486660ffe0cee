package com.renvazo.core.validation;

import com.renvazo.core.EcommService;

import org.aopalliance.intercept.MethodInterceptor;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

/**
 * Runs each service's validators, in the order getValidator lists them, on the very input that
 * process then receives.
 */
@Component
public class EcommServiceValidationPostProcessor implements BeanPostProcessor {

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        if (!(bean instanceof EcommService)) {
            return bean;
        }
        EcommService<?, ?> service = (EcommService<?, ?>) bean;
        ProxyFactory factory = new ProxyFactory(bean);
        // A class proxy, since some callers inject a service by its implementation class.
        factory.setProxyTargetClass(true);
        factory.addAdvice((MethodInterceptor) invocation -> {
            if ("process".equals(invocation.getMethod().getName()) && invocation.getArguments().length == 1) {
                for (ValidatorComponent validator : service.getValidator()) {
                    validator.preProcess((InputModel) invocation.getArguments()[0]);
                }
            }
            return invocation.proceed();
        });
        return factory.getProxy();
    }
}
