/*
 * Supplies button label content as a Function3 whose branch is chosen by kind: 0 gives an outlined
 * label with a localized string, 1 gives the text "ok", and any other value gives "cancel". The
 * shared instances ok, cancel and outlinedOk hold kinds 1, 2 and 0.
 */
package app.assistant.ui

class ButtonLabelContent : kotlin.jvm.functions.Function3<g0.T_2, B0.o_2, Int, Unit> {
    companion object {
        @JvmField
        val ok: ButtonLabelContent = ButtonLabelContent(1)
        @JvmField
        val cancel: ButtonLabelContent = ButtonLabelContent(2)
        @JvmField
        val outlinedOk: ButtonLabelContent = ButtonLabelContent(0)
    }

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(scope: g0.T_2, composer: B0.o_2, changed: Int): Unit {
        var result: Unit = Unit
        when (kind) {
            0 -> {
                
                
                // changed and 0x11 equals 0x10 for a changed of 0x10 or 0x12, but not for 0x11.
                // Only in that case is composer.x() asked, and when it returns true, composer.L()
                // runs instead of the label.
                if ((changed and 0x0000_0011) == 0x0000_0010 && composer.x() == true) {
                    composer.L()
                } else {
                
                
                    app.components.OutlinedButtonLabel(app.settings2.StringResources.localizedString(2131820684, composer), composer, 0)
                    
                }
				
            }
            
            1 -> {
                
                
                if ((changed and 0x0000_0011) == 0x0000_0010 && composer.x() == true) {
                    composer.L()
                } else {
                
                    // Locale.ROOT makes the result the same under every device locale. The literal
                    // is already lowercase.
                    val lower = "ok".lowercase(java.util.Locale.ROOT)
                    y0.t2_2.b(lower, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    
                }
				
            }
            
            else -> {
                
                
                if ((changed and 0x0000_0011) == 0x0000_0010 && composer.x() == true) {
                    composer.L()
                } else {
                
                    // Kind 2 and every kind outside 0 and 1 end here.
                    val lower = "cancel".lowercase(java.util.Locale.ROOT)
                    y0.t2_2.b(lower, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    
                }
				
            }
            
        }
        return result
    }
}
