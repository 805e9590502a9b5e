/*
 * Fixes the build variant to VEX123 and derives from it a display name, a project file extension
 * and a filename pattern.
 */
package com.rm.vcj.utils

object AppVariant {

    const val V5 = "v5"
    const val GO = "go"
    const val IQ = "iq"
    const val VEX123 = "vex123"

    val flavor: String
        get() = VEX123

    val name: String
        get() = when (flavor) {
            VEX123 -> "123"
            else -> flavor.uppercase()
        }

    val fileExtension: String
        get() = when (flavor) {
            V5 -> ".v5blocks"
            GO -> ".goblocks"
            IQ -> ".iqblocks"
            VEX123 -> ".123blocks"
            else -> ".vexblocks"
        }

    /**
     * With name "123" this yields the pattern .*\.123.* and so matches any filename containing
     * ".123", for example "robot.123blocks".
     */
    val fileRegex: String
        get() = ".*\\.${name.lowercase()}.*"


}
