/*
 * Checks reflective access by name. A dashed name such as first-name reaches setFirstName, and
 * getters read values back. A named method is called with a String for its CharSequence parameter,
 * and an unknown name throws NoSuchMethodException.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MethodUtilTest {

    public static class Person {
        private String firstName;
        private int age;

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }

        public String greet(CharSequence other) {
            return firstName + " greets " + other;
        }
    }

    @Test
    void callsSettersGettersAndMethods() throws Exception {
        Person person = new Person();
        MethodUtil.methodSet(person, "first-name", "Ann");
        assertEquals("Ann", MethodUtil.methodGet(person, "firstName"));
        assertEquals("Ann greets Bob", MethodUtil.method(person, "greet", new Object[] { "Bob" }));
        assertThrows(NoSuchMethodException.class, () -> MethodUtil.method(person, "wave", new Object[] { "Bob" }));
    }

    @Test
    void setsPrimitivesAndNulls() throws Exception {
        Person person = new Person();
        // An int reaches setAge even though it arrives boxed, and a null value reaches the setter
        // and clears the field.
        MethodUtil.methodSet(person, "age", 30);
        assertEquals(30, MethodUtil.methodGet(person, "age"));
        MethodUtil.methodSet(person, "first-name", "Ann");
        MethodUtil.methodSet(person, "first-name", null);
        assertNull(person.getFirstName());
    }
}
