// Stand-in for LiteOrm's @Table annotation (com.litesuits.orm), which is not served here.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the table a class is stored in.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String value();
}
