package io.github.cyvator.webflux.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.web.cors.CorsConfiguration;

/**
 * Правила CORS из настроек spring.web.cors.*, общие для всех обработчиков.
 */
@ConfigurationProperties(prefix = "spring.web.cors")
public class SpringCorsProperties extends CorsConfiguration {
}
