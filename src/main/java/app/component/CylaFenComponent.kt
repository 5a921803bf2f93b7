package app.component

import br.com.cylafen.CylaFen

/**
 * Component wiring an CylaFen instance; inject and screen builders come from it.
 */
interface CylaFenComponent {

    interface Builder {

        fun setCylaFen( cylaFen: CylaFen ): Builder

        fun build(): CylaFenComponent

    }

    fun getScreenBuilder(): ScreenProvider.Builder

    fun inject( cylaFen: CylaFen )

}
