/*
 * Records every loaded property with its placeholders expanded, after the base class has applied
 * them to bean definitions, and exposes the result as a map sorted by key.
 */
package com.test.marcio;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.util.PropertyPlaceholderHelper;

public class ExposablePropertyPaceholderConfigurer extends PropertyPlaceholderConfigurer {

	/**
	 * TreeMap keeps keys sorted; the map stays empty until processProperties has run.
	 */
	private Map<String, String> resolvedProps = new TreeMap<String, String>();

	@Override
	protected void processProperties(ConfigurableListableBeanFactory beanFactory, Properties props) {
		super.processProperties(beanFactory, props);
		PropertyPlaceholderHelper helper = new PropertyPlaceholderHelper(placeholderPrefix, placeholderSuffix, valueSeparator, ignoreUnresolvablePlaceholders);
		for (String key : props.stringPropertyNames()) {
			// Nested placeholder names are looked up in props first, with system properties as the
			// fallback.
			resolvedProps.put(key, helper.replacePlaceholders(props.getProperty(key), name -> resolvePlaceholder(name, props, SYSTEM_PROPERTIES_MODE_FALLBACK)));
		}
	}

	public Map<String, String> getResolvedProps() {
		return resolvedProps;
	}
}
