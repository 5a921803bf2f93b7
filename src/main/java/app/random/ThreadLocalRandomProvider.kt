/*
 * Adapts ThreadLocalRandom to Kotlin's Random, reading the calling thread's generator on each
 * access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomProvider : AbstractPlatformRandom() {

    override val impl: Random
        get() = ThreadLocalRandom.current()

}
