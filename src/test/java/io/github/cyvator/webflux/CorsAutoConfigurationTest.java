/*
 * Starts a reactive context with one GET /hello controller and CORS properties that allow one
 * origin, then sends preflight and plain requests through WebTestClient. The shared checks run
 * once with Boot's WebFlux auto-configuration and once with it excluded; a third test disables the
 * feature.
 */
package io.github.cyvator.webflux;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ReactiveWebApplicationContextRunner;
import org.springframework.test.web.reactive.server.WebTestClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

class CorsAutoConfigurationTest {
    private static final String URI = "http://localhost/hello";
    private static final String ORIGIN = "http://a.example";

    @RestController
    @EnableAutoConfiguration
    static class App {
        @GetMapping("/hello")
        String hello() {
            return "hello";
        }
    }

    /**
     * Every context allows only ORIGIN; each test adds its properties on top of this base runner.
     */
    private final ReactiveWebApplicationContextRunner runner = new ReactiveWebApplicationContextRunner()
            .withUserConfiguration(App.class).withPropertyValues("spring.web.cors.allowed-origins=" + ORIGIN);

    /**
     * Extra properties are applied after the common ones, so a caller can add settings such as an
     * auto-configuration exclude.
     */
    private void assertCors(String... properties) {
        runner.withPropertyValues("spring.web.cors.enabled=true", "spring.web.cors.allowed-methods=GET",
                "spring.web.cors.max-age=600", "spring.web.cors.exposed-headers=X-Id")
                .withPropertyValues(properties).run(context -> {
            WebTestClient client = WebTestClient.bindToApplicationContext(context).build();
            // A preflight for the allowed origin and method must succeed and echo the origin, the
            // methods and the max-age of 600.
            client.options().uri(URI).header("Origin", ORIGIN).header("Access-Control-Request-Method", "GET")
                    .exchange().expectStatus().isOk()
                    .expectHeader().valueEquals("Access-Control-Allow-Origin", ORIGIN)
                    .expectHeader().valueEquals("Access-Control-Allow-Methods", "GET")
                    .expectHeader().valueEquals("Access-Control-Max-Age", "600");
            // A plain GET must reach the controller and carry the exposed X-Id header.
            client.get().uri(URI).header("Origin", ORIGIN).exchange()
                    .expectHeader().valueEquals("Access-Control-Allow-Origin", ORIGIN)
                    .expectHeader().valueEquals("Access-Control-Expose-Headers", "X-Id")
                    .expectBody(String.class).isEqualTo("hello");
            client.get().uri(URI).header("Origin", "http://b.example").exchange().expectStatus().isForbidden();
            // DELETE is outside allowed-methods=GET, so even the allowed origin gets 403.
            client.options().uri(URI).header("Origin", ORIGIN).header("Access-Control-Request-Method", "DELETE")
                    .exchange().expectStatus().isForbidden();
        });
    }

    @Test
    void appliesPropertiesThroughBootWebFlux() {
        assertCors();
    }

    @Test
    void appliesPropertiesThroughConfigurationSupport() {
        // The same checks must pass without WebFluxAutoConfiguration in the context.
        assertCors("spring.autoconfigure.exclude="
                + "org.springframework.boot.autoconfigure.web.reactive.WebFluxAutoConfiguration");
    }

    @Test
    void fallsBackToStandardWebFluxWhenDisabled() {
        // With enabled=false the endpoint still answers, but no allow-origin header is added,
        // although allowed-origins is set.
        runner.withPropertyValues("spring.web.cors.enabled=false")
                .run(context -> WebTestClient.bindToApplicationContext(context).build()
                        .get().uri(URI).header("Origin", ORIGIN).exchange()
                        .expectHeader().doesNotExist("Access-Control-Allow-Origin")
                        .expectBody(String.class).isEqualTo("hello"));
    }
}
