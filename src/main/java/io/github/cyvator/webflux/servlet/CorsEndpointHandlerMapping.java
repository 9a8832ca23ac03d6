/*
 * Serves annotated controller methods like the standard WebFlux request mapping, but gives every
 * handler the single CORS configuration bound from spring.web.cors properties.
 */
package io.github.cyvator.webflux.servlet;

import io.github.cyvator.webflux.config.SpringCorsProperties;

import java.lang.reflect.Method;

import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.reactive.result.method.RequestMappingInfo;
import org.springframework.web.reactive.result.method.annotation.RequestMappingHandlerMapping;

/**
 * RequestMappingHandlerMapping, который даёт каждому обработчику правила CORS из настроек.
 */
public class CorsEndpointHandlerMapping extends RequestMappingHandlerMapping {
    private final SpringCorsProperties properties;

    public CorsEndpointHandlerMapping(SpringCorsProperties properties) {
        this.properties = properties;
    }

    @Override
    protected CorsConfiguration initCorsConfiguration(Object handler, Method method, RequestMappingInfo mappingInfo) {
        // The same properties object is returned for each handler without calling super, so no
        // per-handler annotation is read here, and any change to this object affects every
        // mapping.
        return properties;
    }
}
