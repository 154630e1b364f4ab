// Stand-in for LiteOrm's @Column annotation (com.litesuits.orm), which is not served here.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the column a field is stored in.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String value();
}
