/*
 * When spring.web.cors.enabled is true, this configuration makes WebFlux map annotated controllers
 * with a CorsEndpointHandlerMapping built from the bound SpringCorsProperties. It extends
 * DelegatingWebFluxConfiguration, so the rest of the WebFlux setup stays as Spring builds it, and
 * only the factory hook for the mapping is overridden. The component scan of this package also
 * registers CorsPropWebFluxRegistrations.
 */
package io.github.cyvator.webflux.servlet;

import io.github.cyvator.webflux.config.CorsPropWebFluxConfiguration;
import io.github.cyvator.webflux.config.SpringCorsProperties;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.web.reactive.WebFluxAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.reactive.config.DelegatingWebFluxConfiguration;
import org.springframework.web.reactive.result.method.annotation.RequestMappingHandlerMapping;

/**
 * Конфигурация WebFlux, которая при spring.web.cors.enabled = true
 * подменяет RequestMappingHandlerMapping на CorsEndpointHandlerMapping.
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureBefore(WebFluxAutoConfiguration.EnableWebFluxConfiguration.class)
@AutoConfigureAfter(CorsPropWebFluxConfiguration.class)
@ConditionalOnProperty(prefix = "spring.web.cors", name = "enabled", havingValue = "true")
@ComponentScan(basePackageClasses = CorsPropWebFluxConfigurationSupport.class)
public class CorsPropWebFluxConfigurationSupport extends DelegatingWebFluxConfiguration {
    /**
     * Handed unchanged to every mapping this class creates.
     */
    private final SpringCorsProperties properties;

    public CorsPropWebFluxConfigurationSupport(SpringCorsProperties properties) {
        this.properties = properties;
    }

    @Override
    protected RequestMappingHandlerMapping createRequestMappingHandlerMapping() {
        // The parent's requestMappingHandlerMapping bean method calls this hook and then applies
        // its usual settings to the returned instance.
        return new CorsEndpointHandlerMapping(properties);
    }

}
