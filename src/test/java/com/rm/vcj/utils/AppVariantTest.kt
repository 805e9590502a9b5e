/*
 * Checks that AppVariant reports the 123 variant's name and project file extension, and that its
 * file pattern rejects another variant's extension.
 */
package com.rm.vcj.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppVariantTest {

    @Test
    fun vex123VariantNamesItsProjectFiles() {
        assertEquals("123", AppVariant.name)
        assertEquals(".123blocks", AppVariant.fileExtension)
        assertTrue("robot.123blocks".matches(Regex(AppVariant.fileRegex)))
        assertFalse("robot.v5blocks".matches(Regex(AppVariant.fileRegex)))
    }
}
