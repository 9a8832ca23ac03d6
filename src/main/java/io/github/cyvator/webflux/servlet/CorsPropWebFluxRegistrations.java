/*
 * Supplies a CorsEndpointHandlerMapping through Spring Boot's WebFluxRegistrations hook, which
 * Boot's WebFlux auto-configuration asks for a custom mapping.
 */
package io.github.cyvator.webflux.servlet;

import io.github.cyvator.webflux.config.SpringCorsProperties;

import org.springframework.boot.autoconfigure.web.reactive.WebFluxRegistrations;
import org.springframework.stereotype.Component;
import org.springframework.web.reactive.result.method.annotation.RequestMappingHandlerMapping;

@Component
public class CorsPropWebFluxRegistrations implements WebFluxRegistrations {

    private final SpringCorsProperties properties;

    public CorsPropWebFluxRegistrations(SpringCorsProperties properties) {
        this.properties = properties;
    }

    @Override
    public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
        // Builds a new mapping on each call, all sharing one properties object.
        return new CorsEndpointHandlerMapping(properties);
    }
}
