/*
 * Boots the loyalty service as a Spring Boot application and supplies two beans: a cache
 * customizer and the Swagger 2 Docket that documents its REST APIs. main hands control to
 * SpringApplication, which injects the two fields before api() runs. api() builds one list of
 * error responses shared by every HTTP method and puts method-specific success codes ahead of it.
 * It also registers optional global parameters read from configuration through
 * globalQueryParams(). The helpers apiInfo() and getModelReference() only build library objects
 * and hold no state.
 */
package com.renvazo.loyalty;

import com.renvazo.core.configuration.SwaggerGlobalParameters;
import com.renvazo.core.model.SwaggerGlobalParameter;
import com.renvazo.core.qdsl.filter.mongodb.EcomMongoRepositoryFactoryBean;
import com.renvazo.core.yaml.YamlPropertySourceFactory;
import com.renvazo.loyalty.util.DocketUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.cache.CacheManagerCustomizer;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestMethod;

import springfox.documentation.builders.ParameterBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.ResponseMessageBuilder;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Parameter;
import springfox.documentation.service.ResponseMessage;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * The scan covers com.renvazo plus whatever the spring.additionalPackages.scan property lists.
 * Mongo repositories are created through EcomMongoRepositoryFactoryBean instead of the default
 * factory.
 */
@EnableSwagger2
@SpringBootApplication(scanBasePackages = "com.renvazo,${spring.additionalPackages.scan}")
@PropertySource(value = "swagger-docs.yml", factory = YamlPropertySourceFactory.class)
@EnableCaching
@EnableMongoRepositories(repositoryFactoryBeanClass = EcomMongoRepositoryFactoryBean.class)
@Configuration
public class LoyaltyApplication {
	
	/**
	 * Bound configuration that decides whether global operation parameters are added and which
	 * ones.
	 */
	@Autowired
    private SwaggerGlobalParameters globalParamProps;

    /**
     * The same property used in the scan annotation; api() passes it to DocketUtil so Swagger
     * documents controllers from those packages too.
     */
    @Value("${spring.additionalPackages.scan}")
    private String additionalPackages;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyApplication.class);
    
    /**
     * HTML shown as the API description, passed unchanged to ApiInfo in apiInfo().
     */
    private static final String API_DESCRIPTION = "<div><h3>LOYALTY</h3></div><div><p><b>Loyalty</b> service manages the definition, earning and redemption of rewards in the e-commerce system. The admin users performs the following actions to define the rewards for their business:<br><b>1.</b> Manage entities<br><b>2.</b> Manage loyalties<br><b>3.</b> Manage reward types<br><b>4.</b> Manage rule sets<br><b>5.</b> Manage rules<br>Based on the definition a customer will be able to enroll, earn, and redeem rewards.\r\n" + 
    		"This service provides APIs to perform the following actions:</br><br><b>1. Create a loyalty bank for a particular user </b></br><br><b>2. Perform the following transactions</b></br>\n<blockquote>A. Earn<br>B. Approve<br>C. Cancel<br>D. Forfit<br>E. Expire<br>F. Redeem<br>G. Reverse Redeem<br>H. Cycle</blockquote></div>";

    public static void main(String[] args) {
        LOGGER.debug("### {} {} ###", "main", "Entered");
        // run returns only once the context is up, so the info line below is logged after a
        // successful startup; a startup failure throws and skips it.
        SpringApplication.run(LoyaltyApplication.class, args);
        LOGGER.info("{} microservice started", "loyalty");
        LOGGER.debug("### {} {} ###", "main", "Exit");
    }

    /**
     * The transactions change the bank and parent transactions they read in place and save them
     * only in APPLY mode, so every cache read hands out its own copy, as a shared cache does.
     */
    @Bean
    public CacheManagerCustomizer<ConcurrentMapCacheManager> cacheByValue() {
        // With store-by-value the ConcurrentMapCacheManager serializes entries on put and
        // deserializes them on get, so cached classes must be Serializable.
        return cacheManager -> cacheManager.setStoreByValue(true);
    }
    
    @Bean
    public Docket api() {
        LOGGER.debug("### {} {} ###", "api", "Entered");
        // Stays empty when global parameters are disabled, so no extra parameters are added to any
        // operation.
        List<Parameter> parameterBuilders = new ArrayList<Parameter>();
        if (globalParamProps.isEnabled()) {
            parameterBuilders.addAll(globalQueryParams());
        }

        // Error responses common to every HTTP method: 401, 403, 404, 409 and 500, each with the
        // LoyaltyServiceResponse model. They are appended after each method's own codes.
        ArrayList<ResponseMessage> commonMethod = new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.UNAUTHORIZED.value())
                        .message(HttpStatus.UNAUTHORIZED.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.FORBIDDEN.value())
                        .message(HttpStatus.FORBIDDEN.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.NOT_FOUND.value())
                        .message(HttpStatus.NOT_FOUND.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.CONFLICT.value())
                        .message(HttpStatus.CONFLICT.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.INTERNAL_SERVER_ERROR.value())
                        .message(HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build()
        ));
        ArrayList<ResponseMessage> postMethod = new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.CREATED.value())
                        .message(HttpStatus.CREATED.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.UNPROCESSABLE_ENTITY.value())
                        .message(HttpStatus.UNPROCESSABLE_ENTITY.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build()
        ));
        // POST now lists seven responses in this order: 201, 422, 401, 403, 404, 409, 500.
        postMethod.addAll(commonMethod);
        ArrayList<ResponseMessage> getMethod = new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.OK.value())
                        .message(HttpStatus.OK.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.BAD_REQUEST.value())
                        .message(HttpStatus.BAD_REQUEST.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build()
        ));
        // GET ends up with 200 and 400, followed by the five common codes.
        getMethod.addAll(commonMethod);
        // PUT documents 202 and 400 ahead of the common codes; the same list serves PATCH below.
        ArrayList<ResponseMessage> putMethod = new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.ACCEPTED.value())
                        .message(HttpStatus.ACCEPTED.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.BAD_REQUEST.value())
                        .message(HttpStatus.BAD_REQUEST.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build()
        ));
        putMethod.addAll(commonMethod);
        // DELETE documents 202 with a String body and 204 with a Void body beside 200 and 404,
        // before the common codes are appended.
        ArrayList<ResponseMessage> deleteMethod = new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.ACCEPTED.value())
                        .message(HttpStatus.ACCEPTED.getReasonPhrase())
                        .responseModel(getModelReference("String")).build(),
                new ResponseMessageBuilder().code(HttpStatus.OK.value())
                        .message(HttpStatus.OK.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.NO_CONTENT.value())
                        .message(HttpStatus.NO_CONTENT.getReasonPhrase())
                        .responseModel(getModelReference("Void")).build(),
                new ResponseMessageBuilder().code(HttpStatus.NOT_FOUND.value())
                        .message(HttpStatus.NOT_FOUND.getReasonPhrase())
                        .responseModel(getModelReference("LoyaltyServiceResponse")).build()
        ));
        deleteMethod.addAll(commonMethod);
        // PATCH reuses the PUT list object itself, not a copy, so any later change to putMethod
        // also changes what PATCH documents.
        ArrayList<ResponseMessage> patchMethod = putMethod;

        Set<String> contentType = new HashSet<>();
        contentType.add("application/json");
        LOGGER.debug("### {} {} ###", "api", "Exit");
        // With default response messages turned off, only the lists built above appear in the
        // docs. Each list is bound to its HTTP method, and the global parameters are attached to
        // every operation.
        return new Docket(DocumentationType.SWAGGER_2).select()
                .apis(DocketUtil.getPredicateForBasePackageAndAdditionalPackages("com.renvazo", additionalPackages))
                .paths(PathSelectors.any())
                .build()
                .produces(contentType)
                .apiInfo(apiInfo())
                .useDefaultResponseMessages(false)
                .globalResponseMessage(RequestMethod.POST, postMethod)
                .globalResponseMessage(RequestMethod.GET, getMethod)
                .globalResponseMessage(RequestMethod.PUT, putMethod)
                .globalResponseMessage(RequestMethod.DELETE, deleteMethod)
                .globalResponseMessage(RequestMethod.PATCH, patchMethod)
                .globalOperationParameters(parameterBuilders)
                .apiInfo(apiInfo())
                ;
    }

    /**
     * Builds one Swagger parameter per configured SwaggerGlobalParameter, in the order the
     * configuration gives them. Each copies the name, description, data type, parameter type and
     * required flag.
     */
    private List<Parameter> globalQueryParams() {

        List<Parameter> parameterBuilders = new ArrayList<Parameter>();
        Iterator<SwaggerGlobalParameter> iterator = null;
        SwaggerGlobalParameter globalParameter = null;

        // A null property holder or an empty parameter collection yields an empty list rather than
        // an error.
        if (globalParamProps != null && !globalParamProps.getParameters().isEmpty()) {
            iterator = globalParamProps.getParameters().iterator();

            while (iterator.hasNext()) {
                globalParameter = iterator.next();
                parameterBuilders.add(new ParameterBuilder()
                        .name(globalParameter.getParameterName())
                        .description(globalParameter.getDescription())
                        .modelRef(new ModelRef(globalParameter.getDataType()))
                        .parameterType(globalParameter.getParameterType())
                        .required(globalParameter.isRequired())
                        .build());
            }
        }
        return parameterBuilders;
    }

    private static ApiInfo apiInfo() {
        LOGGER.debug("### {} {} ###", "apiInfo", "Entered");
        LOGGER.debug("### {} {} ###", "apiInfo", "Exit");
        // Arguments follow the ApiInfo constructor: title, description and version, then null
        // terms-of-service URL, contact, license and license URL, and no vendor extensions.
        return new ApiInfo(
                "Loyalty Services",
                API_DESCRIPTION,
                "8.8.1",
                null,
                null,
                null,
                null,
                Collections.emptyList());
    }

    /**
     * Wraps a model name, such as LoyaltyServiceResponse, String or Void, in a ModelRef that the
     * response messages above use as their body type.
     */
    private static ModelRef getModelReference(String className) {
        LOGGER.debug("### {} {} ###", "getModelReference", "Entered");
        LOGGER.debug("### {} {} ###", "getModelReference", "Exit");
        return new ModelRef(className);
    }
}
