package io.github.cyvator.webflux.config;

import io.github.cyvator.webflux.servlet.CorsPropWebFluxConfigurationSupport;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.reactive.config.EnableWebFlux;

/**
 * Включает стандартную конфигурацию WebFlux, когда spring.web.cors.enabled = false.
 */
@EnableWebFlux
@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter(CorsPropWebFluxConfigurationSupport.class)
@ConditionalOnProperty(prefix = "spring.web.cors", name = "enabled", havingValue = "false")
public class DefaultCorsFluxConfiguration {
}
