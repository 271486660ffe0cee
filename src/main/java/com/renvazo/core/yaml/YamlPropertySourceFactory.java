/*
 * Lets @PropertySource read a YAML resource. The method checks that the resource exists, has
 * YamlPropertiesFactoryBean flatten it into Properties, and wraps those Properties in a named
 * property source.
 */
package com.renvazo.core.yaml;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

/**
 * Lets @PropertySource load a YAML file.
 */
public class YamlPropertySourceFactory implements PropertySourceFactory {

    @Override
    public PropertySource<?> createPropertySource(String name, EncodedResource resource) throws IOException {
        if (!resource.getResource().exists()) {
            // A missing file fails with FileNotFoundException naming the resource, rather than
            // yielding an empty source.
            throw new FileNotFoundException(resource.getResource().getDescription());
        }
        YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
        factory.setResources(resource.getResource());
        // Nested YAML keys come out as dotted property keys, so a: b: 1 in the file is read as
        // a.b=1.
        Properties properties = factory.getObject();
        // If the annotation gives no name, the file name becomes the source name, so
        // application.yml is registered as application.yml.
        return new PropertiesPropertySource(name != null ? name : resource.getResource().getFilename(), properties);
    }
}
