package com.renvazo.core.qdsl.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.ComparableExpression;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.core.types.dsl.StringPath;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.core.ResolvableType;
import org.springframework.util.ClassUtils;
import org.springframework.util.NumberUtils;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;

/**
 * Turns request filters into a Querydsl predicate over an entity.
 *
 * The filters first become a text form, one condition per filter joined by AND, e.g.
 * {@code businessId=x"35" AND name~x"676f6c64" }: the field, the token of the operation, then the
 * value as hex of its UTF-8 bytes, so that callers may rename fields in the text and append
 * conditions such as {@code AND archive="UNARCHIVED"} (a plain quoted value, \" and \\ escaped)
 * without touching any value. build() reads that text, or the filters' JSON itself, back.
 */
public class EcomPredicatesBuilder {

	private static final Logger LOGGER = LoggerFactory.getLogger(EcomPredicatesBuilder.class);

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private static final Pattern CONDITION = Pattern.compile("([A-Za-z_$][\\w$]*(?:\\.[A-Za-z_$][\\w$]*)*)\\s*"
			+ "(>=|<=|~=|=|>|<|~)\\s*(?:x\"((?:[0-9a-f]{2})*)\"|\"((?:[^\"\\\\]|\\\\.)*)\")");

	private Class<?> entity;

	public EcomPredicatesBuilder entity(Class<?> entity) {
		this.entity = entity;
		return this;
	}

	/**
	 * The text form of the filters; a filter without field or operation is left out. Ends with a
	 * space, so a condition can be appended.
	 */
	public static String ecomFiltersToString(EcomFilters filters) {
		StringBuilder text = new StringBuilder();
		for (EcomFilter filter : filters == null ? new EcomFilter[0] : filters.getFilters()) {
			if (filter != null && filter.getField() != null && filter.getOperation() != null) {
				String value = filter.getValue() == null ? "" : filter.getValue();
				text.append(text.length() > 0 ? "AND " : "").append(filter.getField().trim())
						.append(filter.getOperation().getSymbol()).append("x\"")
						.append(HexFormat.of().formatHex(value.getBytes(StandardCharsets.UTF_8))).append("\" ");
			}
		}
		return text.toString();
	}

	/**
	 * The text form of the scope's filters and of those in the filters' JSON; JSON that cannot be
	 * read is logged and left out, the scope staying in force.
	 */
	public static String ecomFiltersToString(EcomFilters scope, String filters) {
		List<EcomFilter> all = new ArrayList<>(Arrays.asList(scope.getFilters()));
		EcomFilters given = read(filters);
		if (given != null) {
			all.addAll(Arrays.asList(given.getFilters()));
		}
		EcomFilters merged = new EcomFilters();
		merged.setFilters(all.toArray(new EcomFilter[0]));
		return ecomFiltersToString(merged);
	}

	/**
	 * The conditions of the criteria (text form, or JSON starting with "{"), all of which must hold.
	 * Text holding no condition, or JSON that cannot be read, gives an empty predicate.
	 */
	public Predicate build(String criteria) {
		LOGGER.debug("### {} {} ###", "build", "Entered");
		BooleanBuilder predicate = new BooleanBuilder();
		String text = criteria.trim().startsWith("{") ? ecomFiltersToString(read(criteria)) : criteria;
		PathBuilder<?> root = new PathBuilder<>(entity, StringUtils.uncapitalize(entity.getSimpleName()));
		Matcher matcher = CONDITION.matcher(text);
		while (matcher.find()) {
			String value = matcher.group(3) != null
					? new String(HexFormat.of().parseHex(matcher.group(3)), StandardCharsets.UTF_8)
					: matcher.group(4).replaceAll("\\\\(.)", "$1");
			predicate.and(condition(root, matcher.group(1), EComFilterOperation.fromSymbol(matcher.group(2)), value));
		}
		LOGGER.debug("### {} {} ###", "build", predicate);
		return predicate;
	}

	/**
	 * A dotted field is followed through the entity's nested types; the value is compared as the
	 * type of the field it names. A field the entity does not hold, a string field, or a value
	 * not of the field's type is compared as text.
	 */
	private Predicate condition(PathBuilder<?> root, String field, EComFilterOperation operation, String value) {
		String[] names = field.split("\\.");
		PathBuilder<?> parent = root;
		Class<?> type = entity;
		int index = 0;
		for (; index < names.length - 1; index++) {
			Class<?> next = propertyType(type, names[index]);
			if (next == null || BeanUtils.isSimpleValueType(next) || Map.class.isAssignableFrom(next)) {
				break;
			}
			parent = parent.get(names[index], next);
			type = next;
		}
		String name = String.join(".", Arrays.copyOfRange(names, index, names.length));
		Class<?> fieldType = index == names.length - 1 ? propertyType(type, name) : null;
		Object typed = convert(value, fieldType);
		if (typed == null) {
			StringPath text = parent.getString(name);
			if (operation == EComFilterOperation.EQUALS_IGNORECASE) {
				return text.equalsIgnoreCase(value);
			}
			return operation == EComFilterOperation.LIKE ? text.containsIgnoreCase(value) : compare(text, operation, value);
		}
		return compare(parent.getComparable(name, asComparable(fieldType)), operation, (Comparable<?>) typed);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Class<Comparable> asComparable(Class<?> type) {
		return (Class<Comparable>) ClassUtils.resolvePrimitiveIfNecessary(type);
	}

	/**
	 * Operations that only strings have (EQUALS_IGNORECASE, LIKE) are equality on other types.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Predicate compare(ComparableExpression path, EComFilterOperation operation, Comparable value) {
		switch (operation) {
		case GREATERTHAN:
			return path.gt(value);
		case LESSTHAN:
			return path.lt(value);
		case GREATHERTHANEQUAL:
			return path.goe(value);
		case LESSTHANEQUAL:
			return path.loe(value);
		default:
			return path.eq(value);
		}
	}

	/**
	 * The type of the field, declared in the class or a superclass; for a list or array, its
	 * element type. Null when there is no such field.
	 */
	private static Class<?> propertyType(Class<?> type, String name) {
		Field field = ReflectionUtils.findField(type, name);
		if (field == null) {
			return null;
		}
		ResolvableType resolvable = ResolvableType.forField(field, type);
		if (resolvable.isArray()) {
			return resolvable.getComponentType().resolve();
		}
		return resolvable.asCollection() != ResolvableType.NONE ? resolvable.asCollection().resolveGeneric(0)
				: resolvable.resolve();
	}

	/**
	 * The value as the field's type: a number, true or false, an enum constant by name in any case,
	 * or a date time as epoch milliseconds (in the system zone) or ISO-8601. Null for a string
	 * field, an unknown one, or a value not of the type.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(String value, Class<?> type) {
		Class<?> boxed = type == null ? String.class : ClassUtils.resolvePrimitiveIfNecessary(type);
		String text = value.trim();
		try {
			if (Number.class.isAssignableFrom(boxed)) {
				return NumberUtils.parseNumber(text, (Class<Number>) boxed);
			}
			if (boxed == Boolean.class && (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false"))) {
				return Boolean.valueOf(text);
			}
			if (boxed.isEnum()) {
				return Arrays.stream(boxed.getEnumConstants()).filter(c -> ((Enum) c).name().equalsIgnoreCase(text))
						.findFirst().orElse(null);
			}
			if (boxed == LocalDateTime.class) {
				return text.matches("-?\\d+")
						? LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(text)), ZoneId.systemDefault())
						: LocalDateTime.parse(text);
			}
		} catch (RuntimeException e) {
			LOGGER.debug("### {} {} {} ###", "convert", value, e.getMessage());
		}
		return null;
	}

	private static EcomFilters read(String json) {
		try {
			return MAPPER.readValue(json, EcomFilters.class);
		} catch (IOException e) {
			LOGGER.error("### {} {} ###", "read", e.getMessage());
			return null;
		}
	}
}
