package io.github.cyvator.webflux.config;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Включает привязку SpringCorsProperties к настройкам spring.web.cors.*.
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(SpringCorsProperties.class)
public class CorsPropWebFluxConfiguration {
}
