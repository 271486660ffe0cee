package com.renvazo.loyalty.util;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Arrays;
import java.util.List;

import springfox.documentation.RequestHandler;
import springfox.documentation.builders.RequestHandlerSelectors;

public final class DocketUtil {
	
	/**
	 * Whitespace around each comma is removed by the split. Example: "a.b , c.d" becomes ["a.b",
	 * "c.d"].
	 */
	private static final String COMMA_DELIMITER_REGEX = "\\s*,\\s*";
	
	private DocketUtil()
	{

	}

	/**
	 * Gives the predicate for all Additional packages.
	 *
	 * @param packagePredicates
	 * @param additionalPackages
	 * @return packagePredicates
	 */
	public static Predicate<RequestHandler> getAdditionalPackagesPredicates(Predicate<RequestHandler> packagePredicates,
			String additionalPackages) {
		final List<String> additionalPackagesList = splitCommaSepratedString(additionalPackages);
		if (additionalPackagesList != null && !additionalPackagesList.isEmpty()) {
			for (final String additionalPackage : additionalPackagesList) {
				// Each package is ORed in, so a handler matches if it lies under the base package
				// or under any of the listed packages.
				packagePredicates = Predicates.or(packagePredicates,
						RequestHandlerSelectors.basePackage(additionalPackage));
			}

		}
		return packagePredicates;
	}

    /**
     * The method splits comma separated string into a list.
     *
     * @param commaSepratedString
     * @return  list of strings.
     */
	public static List<String> splitCommaSepratedString(String commaSepratedString) {
		// Returns null, not an empty list, for null or blank input. A non-null result is a
		// fixed-size list.
		List<String> toRet = null;
		if (commaSepratedString != null && !commaSepratedString.trim().isEmpty()) {
			toRet = Arrays.asList(commaSepratedString.trim().split(COMMA_DELIMITER_REGEX));

		}
		return toRet;
	}

	/**
	 * Gets the predicate for Base package and Additional packages.
	 *
	 * @param basePackage
	 * @param additionalPackages
	 * @return packagePredicates
	 */
	public static Predicate<RequestHandler> getPredicateForBasePackageAndAdditionalPackages(String basePackage,
			String additionalPackages) {
		Predicate<RequestHandler> packagePredicates = RequestHandlerSelectors.basePackage(basePackage);
		// A blank but non-empty value such as " " passes this check, but the splitter then returns
		// null and the base-package predicate comes back unchanged.
		if (additionalPackages != null && !additionalPackages.isEmpty()) {
			packagePredicates = getAdditionalPackagesPredicates(packagePredicates, additionalPackages);
		}
		return packagePredicates;
	}

}
