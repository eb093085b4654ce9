/*
 * Defines the app's fixed colour set as an enum of ARGB ints, plus named palettes built from it.
 * Entries are parcelled by ordinal through the companion Parceler, so writer and reader must share
 * the same entry order. Several entries reuse another entry's value but stay distinct constants,
 * so equality compares the constants, not the ints.
 */
package com.zalveria.android.model.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Color(@ColorInt val value: Int) : Parcelable {
    Transparent(0x00000000),
    Black(0xFF000000), White(0xFFFFFFFF),

    Gray1(0xFF333338), Gray2(0xFF4D4D52),
    Gray3(0xFF66666B), Gray4(0xFF7F7F84),
    Gray5(0xFF99999E), Gray6(0xFFB3B3B8),
    Gray7(0xFFCCCCD1),

    Red1(0xFF990800), Red2(0xFFCC0A00), Red3(0xFFFF0D01),
    Red4(0xFFFF3B30), Red5(0xFFFF6E66), Red6(0xFFFF9E99),
    Red7(0xFFFFCFCC),

    Orange1(0xFF663C00), Orange2(0xFF995900), Orange3(0xFFCC7700),
    Orange4(0xFFFF9500), Orange5(0xFFFFAA33), Orange6(0xFFFFBF66),
    Orange7(0xFFFFD599),

    Yellow1(0xFF665200), Yellow2(0xFF997A00), Yellow3(0xFFCCA300),
    Yellow4(0xFFFFCC00), Yellow5(0xFFFFD633), Yellow6(0xFFFFE066),
    Yellow7(0xFFFFEB99),

    Green1(0xFF197327), Green2(0xFF219C35), Green3(0xFF2AC744),
    Green4(0xFF4CD964), Green5(0xFF72E085), Green6(0xFF9DEBAA),
    Green7(0xFFC7F2CE),

    Cyan1(0xFF067FB8), Cyan2(0xFF08A1E8), Cyan3(0xFF2AB6F7),
    Cyan4(0xFF5AC8FA), Cyan5(0xFF8DD9FC), Cyan6(0xFFBDE8FC),
    Cyan7(0xFFF0FAFF),

    Blue1(0xFF003166), Blue2(0xFF004A99), Blue3(0xFF0163CC),
    Blue4(0xFF007AFF), Blue5(0xFF3396FF), Blue6(0xFF66B0FF),
    Blue7(0xFF99CAFF),

    Violet1(0xFF1E1D78), Violet2(0xFF2927A1),Violet3(0xFF3330C9),
    Violet4(0xFF5856D6), Violet5(0xFF8280E0),Violet6(0xFFAAA9EB),
    Violet7(0xFFD3D3F5),

    ChartArea(0xFFFCB51E),

    ChartCandleUp(0xFF62AB6D), ChartCandleDown(0xFFE45B57),
    /**
     * Reading ChartArea.value here works only because ChartArea is declared above, since entries
     * are constructed in declaration order.
     */
    ChartCandleNeutral(ChartArea.value),

    WatchlistChartUp(0xFF62AB6D), WatchlistChartDown(0xFFFE4040),

    ChartAlert(0xFF78909C),
    ChartTicker(ChartArea.value),
    //order
    ChartOrderBuy(0xFF007E12),   ChartOrderSell(0xFFFF4B47),
    ChartHighlight(0xFF89808A),
    //trade
    ChartTradeBuy(0xFF64DD17), ChartTradeSell(0xFFFFAB00),

    /**
     * Each Banner entry copies the first shade of its hue, so BannerRed takes Red1's value.
     */
    BannerGray(Gray1.value),
    BannerRed(Red1.value), BannerOrange(Orange1.value), BannerYellow(Yellow1.value),
    BannerGreen(Green1.value), BannerCyan(Cyan1.value), BannerBlue(Blue1.value),
    BannerViolet(Violet1.value),

    TagColor1(0xFF3B3960), TagColor2(0xFF5F3960), TagColor3(0xFF396051),TagColor4(0xFF596039), TagColor5(0xFF603939), TagColor6(0xFF394960);

    /**
     * Hex literals with a 0xFF top byte exceed Int's range and are typed Long, so this narrows
     * them with toInt(). That keeps the low 32 bits, so 0xFF000000 becomes the Int -16777216.
     */
    constructor(value: Long) : this(value.toInt())

    companion object : Parceler<Color> {
        val DEFAULT = Red4

        val histogramPalette = listOf(Violet4, Cyan4, Green4, Orange5, DEFAULT, Red6)
        val fiboPalette = listOf(
            Red2, DEFAULT, Orange6, Yellow4, Green6, Green4, Cyan2, Cyan4, Blue4,
            Violet4, Violet6
        )

        val orderPricesPalette = listOf(TagColor1, TagColor2, TagColor3,TagColor4, TagColor5, TagColor6 )


        // Has 28 entries: seven grays, then seven hues at shades 2, 4 and 6, where shade 4 of red
        // is DEFAULT.
        val userPalette = listOf(
            Gray1, Gray2, Gray3, Gray4, Gray5, Gray6, Gray7,
            Red2, Orange2, Yellow2, Green2, Cyan2, Blue2, Violet2,
            DEFAULT, Orange4, Yellow4, Green4, Cyan4, Blue4, Violet4,
            Red6, Orange6, Yellow6, Green6, Cyan6, Blue6, Violet6
        )

        // Holds the same six tag colours, in the same order, as orderPricesPalette.
        val indicatorKindsPallete = listOf(TagColor1, TagColor2, TagColor3,TagColor4, TagColor5, TagColor6 )

        // Looks up the ordinal written by write, and an int outside the valid ordinal range throws
        // ArrayIndexOutOfBoundsException.
        override fun create(parcel: Parcel): Color = values()[parcel.readInt()]
        override fun Color.write(parcel: Parcel, flags: Int) = parcel.writeInt(ordinal)
    }
}
