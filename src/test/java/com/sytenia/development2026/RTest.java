/*
 * Reflects over R's nested classes and checks that each static int id sits in the 0x7f package,
 * that a class's first id fixes the type byte all its later ids must match, and that no type byte
 * or id value is claimed twice.
 */
package com.sytenia.development2026;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    /**
     * Reads every id as a caller would and checks its layout: package byte 0x7f, one type byte
     * per nested class and none shared between classes, no id given twice.
     */
    @Test
    public void everyIdHasPackageOwnTypeAndIsUnique() throws IllegalAccessException {
        Map<Integer, String> typeOwners = new HashMap<>();
        Map<Integer, String> idOwners = new HashMap<>();
        // Without this, an R with no nested classes would pass vacuously.
        assertTrue(R.class.getDeclaredClasses().length > 0);
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Stays null until a class's first field, so a class without fields claims no type
            // byte.
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                assertTrue(name, Modifier.isStatic(field.getModifiers()));
                assertEquals(name, int.class, field.getType());
                // Passing null works only because the field was just asserted static.
                int value = field.getInt(null);
                // The unsigned shift keeps the top byte positive, e.g. 0x7f0a0003 gives 0x7f.
                assertEquals(name, 0x7f, value >>> 24);
                // For 0x7f0a0003 this yields 0x0a.
                int fieldType = (value >>> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = fieldType;
                    // put returns the previous owner, so a non-null result means another class
                    // already holds this byte.
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertTrue(name + " shares its type with " + other, other == null);
                }
                assertEquals(name, typeByte.intValue(), fieldType);
                // A non-null previous name means this value was already given to another field.
                String other = idOwners.put(value, name);
                assertTrue(name + " repeats the id of " + other, other == null);
            }
        }
    }
}
