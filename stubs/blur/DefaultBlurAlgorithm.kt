/*
 * Stands in for the blur library's default (RenderScript) blur algorithm, which the Maven
 * registry does not serve. It keeps the context it is given and blurs nothing.
 */
package blur

import android.content.Context

class DefaultBlurAlgorithm(val context: Context)
