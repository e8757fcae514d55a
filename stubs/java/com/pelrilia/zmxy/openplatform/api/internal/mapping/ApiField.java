// Stand-in for the Zhima credit SDK's field mapping: names the JSON field a response field is read from.
package com.pelrilia.zmxy.openplatform.api.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiField {

    String value();
}
