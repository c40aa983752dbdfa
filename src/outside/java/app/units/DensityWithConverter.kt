package app.units

/**
 * A [Density] whose sp conversions go through a [FontScaleConverter].
 */
internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter
) : Density {
    // 4294967296L is the packed Sp unit type.
    override fun toSp(px: Float): Long = DimensionUtils.pack(converter.convert(px), 4294967296L)

    /**
     * Only Sp values go back through the converter's inverse. Any other unit type throws
     * IllegalStateException.
     */
    override fun toPx(sp: Long) =
        if (sp.unitType == 4294967296L) converter.inverse(sp.value) else
            error("Only Sp can convert to Px")
}
