/*
 * Holds the app's text styles as members of one object, each an HDSTypographyToken built from a
 * font size, a TypographyWeight and a line height given as whole numbers. Some members are
 * properties, created once when the object is first used. Others are functions: some return the
 * property of the same name, and so the same instance, while the rest build a new token on each
 * call. Where two property names differ only in the case of the first letter, both would compile
 * to one JVM getter, so @get:JvmName renames one of them. all() is a hand-written list of name
 * strings and members, so a token added or renamed here shows up in that list only once it is
 * entered there as well.
 */
package app.typography

import typography.TypographyToken

/**
 * The design system's named type scale. Each token is a size (sp), weight, line height and letter
 * spacing; callers turn one into a Compose TextStyle with toTextStyle(). Sizes and weights follow
 * the token name (Title3_15_M is 15 medium, DisplaySmall24B is 24 bold); unnamed sizes follow the
 * role: title 18, subtitle 16, body 14, label 13, caption 12, footnote 11.
 */
object TypographyTokens {
    /**
     * Medium 14 on 20, the same values as medium, Body2Med14 and TitleXSmall14M. It is still its
     * own constructor call, so changing it leaves those tokens as they are.
     */
    val Tm14: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    /**
     * Semibold is used only by Tsb16, Tsb24, SemiBold15 and SubLarge_14_Sb. Every other token here
     * is REGULAR, MEDIUM or BOLD.
     */
    val Tsb16: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.SEMIBOLD, lineHeight = 22)
    /**
     * Line height 32 for 24 sp, while DisplaySmall24B gives the same size 30. The two 24 sp tokens
     * therefore differ in both weight and line height.
     */
    val Tsb24: HDSTypographyToken = HDSTypographyToken(fontSize = 24, fontWeight = TypographyWeight.SEMIBOLD, lineHeight = 32)
    /**
     * No token in this object passes a letter spacing, so each one takes whatever
     * HDSTypographyToken uses when none is given. Regular 14 on 20, as here, is the most repeated
     * set of values (body, default, p1, regular and others).
     */
    val alarmDescription: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * Line height follows size throughout: sizes 10 to 13 add 4 (13 gives 17, 12 gives 16), and
     * sizes 14 and up add 6 (14 gives 20, 18 gives 24), with Tsb24 (24 gives 32) the only
     * exception. A new token that should match the rest keeps this step.
     */
    val b13: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.REGULAR, lineHeight = 17)
    val b14: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * b14 and B14 would both compile to getB14, so this one's Java getter becomes getB14Token;
     * Kotlin callers still write B14. Unlike b14, which is regular, B14 is bold, and the case of
     * the first letter is all that tells them apart in code.
     */
    @get:JvmName("getB14Token")
    val B14: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * The same bold 14 on 20 values as B14, under a name that states the weight.
     */
    val b14Bold: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * Every 16 sp token here has line height 22, whether it is bold, semibold or medium.
     */
    val b16Bold: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.BOLD, lineHeight = 22)
    /**
     * b2Default and b2Selected share size and line height and differ only in weight (regular and
     * bold), so switching between them keeps the line height unchanged.
     */
    val b2Default: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val b2Selected: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * Regular 13 on 17, the same values as b13 and Body3. Its getter, getB3, is shared by no other
     * name, so it needs no JvmName.
     */
    val B3: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.REGULAR, lineHeight = 17)
    /**
     * All the 11 sp tokens have line height 15: b6, b6_bold, p11, Capt1110, change(), footnote(),
     * rectangleMedium() and typographyXS().
     */
    val b6: HDSTypographyToken = HDSTypographyToken(fontSize = 11, fontWeight = TypographyWeight.REGULAR, lineHeight = 15)
    val b6_bold: HDSTypographyToken = HDSTypographyToken(fontSize = 11, fontWeight = TypographyWeight.BOLD, lineHeight = 15)
    /**
     * body() returns this very instance instead of building a new one, so a change to these values
     * reaches both names.
     */
    val body: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    fun body(): HDSTypographyToken = body
    /**
     * body and Body would both compile to getBody, so Body's getter is renamed to getBodyToken and
     * body keeps getBody.
     */
    @get:JvmName("getBodyToken")
    val Body: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * A property and a function may share a name in Kotlin. Java callers see Body() and
     * getBodyToken() for these two.
     */
    fun Body(): HDSTypographyToken = Body
    /**
     * 15 sp pairs with 21 here, as it does in body01Regular, body1, cta2, price and Title3_15_M.
     */
    val Body01Bold: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.BOLD, lineHeight = 21)
    val body01Regular: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.REGULAR, lineHeight = 21)
    val body02Bold: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    val body03Medium: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    /**
     * body1 and body1Body hold equal values, and body1() returns body1 itself, not body1Body.
     */
    val body1: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.REGULAR, lineHeight = 21)
    fun body1(): HDSTypographyToken = body1
    val body1Body: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.REGULAR, lineHeight = 21)
    /**
     * body2() returns this instance. Body2 holds the same values but is a separate object, so
     * changing one does not change the other.
     */
    val body2: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    fun body2(): HDSTypographyToken = body2
    /**
     * Renames Body2's getter to getBody2Token, which would otherwise clash with body2's getBody2.
     */
    @get:JvmName("getBody2Token")
    val Body2: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val body2Bold: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    val Body2Med14: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    /**
     * body3() builds a new token on every call, while Body3 on the next line is built once. all()
     * calls body3(), so its listed entry is a new instance each time all() runs.
     */
    fun body3(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.REGULAR, lineHeight = 17)
    val Body3: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.REGULAR, lineHeight = 17)
    /**
     * The one regular 12 sp property outside the caption, hint and helpText names, on the usual
     * 16.
     */
    val body4: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    val Body_14_R: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * Like body3(), it builds a fresh regular 14 on 20 token per call rather than reusing body or
     * any other property.
     */
    fun bodyB2(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * Bold 14 on 20 is shared by bodyBold, bodyEmphasis, bodyStrong, bold, brand, emphasis,
     * highlight, selected and others, each a separate instance.
     */
    val bodyBold: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    val bodyEmphasis: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    val bodyRegular: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val bodyStrong: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * Returns the bodyStrong property, the same instance on every call.
     */
    fun bodyStrong(): HDSTypographyToken = bodyStrong
    /**
     * bodyToken() and bodyTokens() build identical tokens, each call giving a new instance with
     * the regular 14 on 20 values.
     */
    fun bodyToken(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    fun bodyTokens(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val bold: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * Returns the bold property, the same instance on every call.
     */
    fun bold(): HDSTypographyToken = bold
    val brand: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * button is regular 14 on 20 while buttonLabel is bold 13 on 17, so the two differ in size,
     * weight and line height.
     */
    val button: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val buttonLabel: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.BOLD, lineHeight = 17)
    /**
     * capsuleLarge() and capsuleSmall() are both regular but differ in size (12 and 10) and so in
     * line height (16 and 14).
     */
    fun capsuleLarge(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    fun capsuleSmall(): HDSTypographyToken = HDSTypographyToken(fontSize = 10, fontWeight = TypographyWeight.REGULAR, lineHeight = 14)
    /**
     * 10 sp is the smallest size here, used only by Capt1000, capsuleSmall() and rectangleSmall(),
     * each with line height 14.
     */
    val Capt1000: HDSTypographyToken = HDSTypographyToken(fontSize = 10, fontWeight = TypographyWeight.REGULAR, lineHeight = 14)
    val Capt1110: HDSTypographyToken = HDSTypographyToken(fontSize = 11, fontWeight = TypographyWeight.REGULAR, lineHeight = 15)
    val Caption: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    /**
     * Caption and caption would both compile to getCaption, so caption's getter is
     * getcaptionToken, with a lower-case c.
     */
    @get:JvmName("getcaptionToken")
    val caption: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    /**
     * Returns the caption property, not Caption, though the values match.
     */
    fun caption(): HDSTypographyToken = caption
    val caption01Medium: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.MEDIUM, lineHeight = 16)
    val caption1: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    /**
     * Returns the caption1 property, the same instance on every call.
     */
    fun caption1(): HDSTypographyToken = caption1
    val captionBold: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.BOLD, lineHeight = 16)
    /**
     * Builds a new medium 12 on 16 token per call, with the same values as caption01Medium and
     * SmallParagraph03Medium.
     */
    fun captionMedium(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.MEDIUM, lineHeight = 16)
    /**
     * Bold 16 on 22, the same values as titleSmall().
     */
    val cardTitle: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.BOLD, lineHeight = 22)
    /**
     * Bold 11 on 15, the same values as b6_bold, built anew on each call.
     */
    fun change(): HDSTypographyToken = HDSTypographyToken(fontSize = 11, fontWeight = TypographyWeight.BOLD, lineHeight = 15)
    val chip: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    fun chipLabel(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    /**
     * Bold 15 on 21, the same values as price, priceUnit, Body01Bold and tabActive().
     */
    val cta2: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.BOLD, lineHeight = 21)
    val DA_13R: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.REGULAR, lineHeight = 17)
    val default: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val description: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    fun descriptionToken(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * Bold 24 on 30. The only other 24 sp token, Tsb24, is semibold on 32.
     */
    val DisplaySmall24B: HDSTypographyToken = HDSTypographyToken(fontSize = 24, fontWeight = TypographyWeight.BOLD, lineHeight = 30)
    val emphasis: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * Returns the emphasis property, the same instance on every call.
     */
    fun emphasis(): HDSTypographyToken = emphasis
    val Emphasized: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * Emphasized and emphasized would both compile to getEmphasized, so this getter becomes
     * getemphasizedToken, with a lower-case e.
     */
    @get:JvmName("getemphasizedToken")
    val emphasized: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    /**
     * Returns the lower-case emphasized property, not Emphasized.
     */
    fun emphasized(): HDSTypographyToken = emphasized
    val fieldText: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * All the 18 sp tokens have line height 24 and are bold, titleMedium() excepted, which is
     * medium.
     */
    val fieldTitle: HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.BOLD, lineHeight = 24)
    fun footnote(): HDSTypographyToken = HDSTypographyToken(fontSize = 11, fontWeight = TypographyWeight.REGULAR, lineHeight = 15)
    fun guide(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * 20 sp with 26 appears in Header4, headerStyle() and titleLarge(), all bold.
     */
    val Header4: HDSTypographyToken = HDSTypographyToken(fontSize = 20, fontWeight = TypographyWeight.BOLD, lineHeight = 26)
    fun headerStyle(): HDSTypographyToken = HDSTypographyToken(fontSize = 20, fontWeight = TypographyWeight.BOLD, lineHeight = 26)
    /**
     * Heading() does not return the heading property: it builds a new bold 22 on 28 token on each
     * call.
     */
    fun Heading(): HDSTypographyToken = HDSTypographyToken(fontSize = 22, fontWeight = TypographyWeight.BOLD, lineHeight = 28)
    val heading: HDSTypographyToken = HDSTypographyToken(fontSize = 22, fontWeight = TypographyWeight.BOLD, lineHeight = 28)
    /**
     * 22 sp on 28 is used by Heading(), heading and headline, all bold, and is the largest size
     * after the two 24 sp tokens.
     */
    val headline: HDSTypographyToken = HDSTypographyToken(fontSize = 22, fontWeight = TypographyWeight.BOLD, lineHeight = 28)
    fun helper(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    val helpText: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    /**
     * Returns the helpText property. helper() builds its own equal-valued token instead.
     */
    fun helpText(): HDSTypographyToken = helpText
    val highlight: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    val hint: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    /**
     * Medium weight, unlike fieldText and placeholder, which are regular at the same 14 on 20.
     */
    val input: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    fun itemLabel(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    /**
     * Medium 16 on 22, built per call, with the same values as subheading and subtitle.
     */
    fun keyboardButton(): HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.MEDIUM, lineHeight = 22)
    val Label: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    /**
     * Label and label would both compile to getLabel, so this getter becomes getlabelToken, with a
     * lower-case l.
     */
    @get:JvmName("getlabelToken")
    val label: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    /**
     * Returns the lower-case label property. labelStyle(), rowLabel() and itemLabel() build
     * equal-valued tokens of their own.
     */
    fun label(): HDSTypographyToken = label
    /**
     * labelBold and labelStrong hold the same bold 13 on 17 values, as separate instances.
     */
    val labelBold: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.BOLD, lineHeight = 17)
    val labelRegular: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.REGULAR, lineHeight = 17)
    val labelStrong: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.BOLD, lineHeight = 17)
    fun labelStyle(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    val listMedium1: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    val medium: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    /**
     * Returns the medium property, the same instance on every call.
     */
    fun medium(): HDSTypographyToken = medium
    /**
     * The one 17 sp token, bold on 23.
     */
    val Medium17B: HDSTypographyToken = HDSTypographyToken(fontSize = 17, fontWeight = TypographyWeight.BOLD, lineHeight = 23)
    fun mediumBold(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    fun mediumNormal(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    fun mediumTypography(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    /**
     * p1 and p2 hold equal regular 14 on 20 values.
     */
    val p1: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val p11: HDSTypographyToken = HDSTypographyToken(fontSize = 11, fontWeight = TypographyWeight.REGULAR, lineHeight = 15)
    val p2: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val placeholder: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val pointInfo: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    val Pre: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val price: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.BOLD, lineHeight = 21)
    /**
     * The same values as price, so a price and its unit show in one style until one of them is
     * changed.
     */
    val priceUnit: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.BOLD, lineHeight = 21)
    val productName: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * rank() and rankNew() build equal bold 13 on 17 tokens.
     */
    fun rank(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.BOLD, lineHeight = 17)
    fun rankNew(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.BOLD, lineHeight = 17)
    /**
     * rateAverage() and rateCount() build equal medium 12 on 16 tokens.
     */
    fun rateAverage(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.MEDIUM, lineHeight = 16)
    fun rateCount(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.MEDIUM, lineHeight = 16)
    val rating: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    /**
     * rectangleMedium() is medium 11 on 15 while rectangleSmall() is bold 10 on 14, so the pair
     * differ in weight as well as size.
     */
    fun rectangleMedium(): HDSTypographyToken = HDSTypographyToken(fontSize = 11, fontWeight = TypographyWeight.MEDIUM, lineHeight = 15)
    fun rectangleSmall(): HDSTypographyToken = HDSTypographyToken(fontSize = 10, fontWeight = TypographyWeight.BOLD, lineHeight = 14)
    val regular: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * Returns the regular property, the same instance on every call.
     */
    fun regular(): HDSTypographyToken = regular
    val Regular15: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.REGULAR, lineHeight = 21)
    fun rowLabel(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    val sectionTitle: HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.BOLD, lineHeight = 24)
    /**
     * Returns the sectionTitle property, the same instance on every call.
     */
    fun sectionTitle(): HDSTypographyToken = sectionTitle
    /**
     * selected and unselected are bold and regular 14 on 20, so switching between them keeps the
     * line height.
     */
    val selected: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.BOLD, lineHeight = 20)
    fun selected(): HDSTypographyToken = selected
    val SemiBold15: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.SEMIBOLD, lineHeight = 21)
    /**
     * small(), smallNormal(), smallTypography(), tooltipSmall() and typographyS() each build a new
     * regular 12 on 16 token per call.
     */
    fun small(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    /**
     * Small02Bold and smallBold() carry the same bold 12 on 16 values. The property is built once,
     * and the function builds a new token per call.
     */
    val Small02Bold: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.BOLD, lineHeight = 16)
    fun smallBold(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.BOLD, lineHeight = 16)
    fun smallNormal(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    val SmallParagraph03Medium: HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.MEDIUM, lineHeight = 16)
    fun smallTypography(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    val sortLabel: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    fun standard(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * SUB2_MEDIUM is 14 on 20 and SUB3_REGULAR 13 on 17, differing in weight as well as size.
     */
    val SUB2_MEDIUM: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    val SUB3_REGULAR: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.REGULAR, lineHeight = 17)
    val subheading: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.MEDIUM, lineHeight = 22)
    val SubLarge_14_Sb: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.SEMIBOLD, lineHeight = 20)
    fun subText(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    /**
     * subTitle and subtitle compile to different getters, getSubTitle and getSubtitle, since the
     * case differs inside the name, so neither needs a rename.
     */
    val subTitle: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.MEDIUM, lineHeight = 22)
    val subtitle: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.MEDIUM, lineHeight = 22)
    /**
     * Subtitle would clash with subtitle on getSubtitle, so its getter becomes getSubtitleToken.
     */
    @get:JvmName("getSubtitleToken")
    val Subtitle: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.MEDIUM, lineHeight = 22)
    val subtitle2: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.MEDIUM, lineHeight = 22)
    val Subtitle3: HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.MEDIUM, lineHeight = 22)
    fun subtitleText(): HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.MEDIUM, lineHeight = 22)
    val switchLabel: HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    /**
     * tabActive() and tabInactive() differ only in weight (bold and regular), both 15 on 21, so
     * switching tabs keeps the line height.
     */
    fun tabActive(): HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.BOLD, lineHeight = 21)
    fun tabCaption(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.MEDIUM, lineHeight = 16)
    fun tabInactive(): HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.REGULAR, lineHeight = 21)
    fun text(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    val TextArea: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * TITLE compiles to getTITLE, which differs from title's getTitle, so no rename is needed.
     */
    val TITLE: HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.BOLD, lineHeight = 24)
    val title: HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.BOLD, lineHeight = 24)
    /**
     * Returns the title property. titleText(), titleToken() and titleMark() build equal-valued
     * tokens of their own.
     */
    fun title(): HDSTypographyToken = title
    val Title3_15_M: HDSTypographyToken = HDSTypographyToken(fontSize = 15, fontWeight = TypographyWeight.MEDIUM, lineHeight = 21)
    val titleEmphasis: HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.BOLD, lineHeight = 24)
    fun titleLarge(): HDSTypographyToken = HDSTypographyToken(fontSize = 20, fontWeight = TypographyWeight.BOLD, lineHeight = 26)
    fun titleMark(): HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.BOLD, lineHeight = 24)
    /**
     * The one 18 sp token in medium weight.
     */
    fun titleMedium(): HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.MEDIUM, lineHeight = 24)
    fun titleSmall(): HDSTypographyToken = HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.BOLD, lineHeight = 22)
    fun titleText(): HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.BOLD, lineHeight = 24)
    fun titleToken(): HDSTypographyToken = HDSTypographyToken(fontSize = 18, fontWeight = TypographyWeight.BOLD, lineHeight = 24)
    val TitleXSmall14M: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20)
    fun tooltipMedium(): HDSTypographyToken = HDSTypographyToken(fontSize = 13, fontWeight = TypographyWeight.MEDIUM, lineHeight = 17)
    fun tooltipSmall(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    /**
     * typographyM(), typographyS() and typographyXS() step down from 14 to 12 to 11 in regular
     * weight, with line heights 20, 16 and 15.
     */
    fun typographyM(): HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    fun typographyS(): HDSTypographyToken = HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16)
    fun typographyXS(): HDSTypographyToken = HDSTypographyToken(fontSize = 11, fontWeight = TypographyWeight.REGULAR, lineHeight = 15)
    val unselected: HDSTypographyToken = HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.REGULAR, lineHeight = 20)
    /**
     * Returns the unselected property, the same instance on every call.
     */
    fun unselected(): HDSTypographyToken = unselected

    /** Every named token with its name, in name order (the simulator lists them). */
    fun all(): List<TypographyToken> = listOf(
        TypographyToken("alarmDescription", alarmDescription),
        TypographyToken("b13", b13),
        TypographyToken("b14", b14),
        TypographyToken("B14", B14),
        TypographyToken("b14Bold", b14Bold),
        TypographyToken("b16Bold", b16Bold),
        TypographyToken("b2Default", b2Default),
        TypographyToken("b2Selected", b2Selected),
        TypographyToken("B3", B3),
        TypographyToken("b6", b6),
        TypographyToken("b6_bold", b6_bold),
        TypographyToken("body", body),
        TypographyToken("Body", Body),
        TypographyToken("Body01Bold", Body01Bold),
        TypographyToken("body01Regular", body01Regular),
        TypographyToken("body02Bold", body02Bold),
        TypographyToken("body03Medium", body03Medium),
        TypographyToken("body1", body1),
        TypographyToken("body1Body", body1Body),
        TypographyToken("body2", body2),
        TypographyToken("Body2", Body2),
        TypographyToken("body2Bold", body2Bold),
        TypographyToken("Body2Med14", Body2Med14),
        TypographyToken("body3", body3()),
        TypographyToken("Body3", Body3),
        TypographyToken("body4", body4),
        TypographyToken("Body_14_R", Body_14_R),
        TypographyToken("bodyB2", bodyB2()),
        TypographyToken("bodyBold", bodyBold),
        TypographyToken("bodyEmphasis", bodyEmphasis),
        TypographyToken("bodyRegular", bodyRegular),
        TypographyToken("bodyStrong", bodyStrong),
        TypographyToken("bodyToken", bodyToken()),
        TypographyToken("bodyTokens", bodyTokens()),
        TypographyToken("bold", bold),
        TypographyToken("brand", brand),
        TypographyToken("button", button),
        TypographyToken("buttonLabel", buttonLabel),
        TypographyToken("capsuleLarge", capsuleLarge()),
        TypographyToken("capsuleSmall", capsuleSmall()),
        TypographyToken("Capt1000", Capt1000),
        TypographyToken("Capt1110", Capt1110),
        TypographyToken("Caption", Caption),
        TypographyToken("caption", caption),
        TypographyToken("caption01Medium", caption01Medium),
        TypographyToken("caption1", caption1),
        TypographyToken("captionBold", captionBold),
        TypographyToken("captionMedium", captionMedium()),
        TypographyToken("cardTitle", cardTitle),
        TypographyToken("change", change()),
        TypographyToken("chip", chip),
        TypographyToken("chipLabel", chipLabel()),
        TypographyToken("cta2", cta2),
        TypographyToken("DA_13R", DA_13R),
        TypographyToken("default", default),
        TypographyToken("description", description),
        TypographyToken("descriptionToken", descriptionToken()),
        TypographyToken("DisplaySmall24B", DisplaySmall24B),
        TypographyToken("emphasis", emphasis),
        TypographyToken("Emphasized", Emphasized),
        TypographyToken("emphasized", emphasized),
        TypographyToken("fieldText", fieldText),
        TypographyToken("fieldTitle", fieldTitle),
        TypographyToken("footnote", footnote()),
        TypographyToken("guide", guide()),
        TypographyToken("Header4", Header4),
        TypographyToken("headerStyle", headerStyle()),
        TypographyToken("Heading", Heading()),
        TypographyToken("heading", heading),
        TypographyToken("headline", headline),
        TypographyToken("helper", helper()),
        TypographyToken("helpText", helpText),
        TypographyToken("highlight", highlight),
        TypographyToken("hint", hint),
        TypographyToken("input", input),
        TypographyToken("itemLabel", itemLabel()),
        TypographyToken("keyboardButton", keyboardButton()),
        TypographyToken("Label", Label),
        TypographyToken("label", label),
        TypographyToken("labelBold", labelBold),
        TypographyToken("labelRegular", labelRegular),
        TypographyToken("labelStrong", labelStrong),
        TypographyToken("labelStyle", labelStyle()),
        TypographyToken("listMedium1", listMedium1),
        TypographyToken("medium", medium),
        TypographyToken("Medium17B", Medium17B),
        TypographyToken("mediumBold", mediumBold()),
        TypographyToken("mediumNormal", mediumNormal()),
        TypographyToken("mediumTypography", mediumTypography()),
        TypographyToken("p1", p1),
        TypographyToken("p11", p11),
        TypographyToken("p2", p2),
        TypographyToken("placeholder", placeholder),
        TypographyToken("pointInfo", pointInfo),
        TypographyToken("Pre", Pre),
        TypographyToken("price", price),
        TypographyToken("priceUnit", priceUnit),
        TypographyToken("productName", productName),
        TypographyToken("rank", rank()),
        TypographyToken("rankNew", rankNew()),
        TypographyToken("rateAverage", rateAverage()),
        TypographyToken("rateCount", rateCount()),
        TypographyToken("rating", rating),
        TypographyToken("rectangleMedium", rectangleMedium()),
        TypographyToken("rectangleSmall", rectangleSmall()),
        TypographyToken("regular", regular),
        TypographyToken("Regular15", Regular15),
        TypographyToken("rowLabel", rowLabel()),
        TypographyToken("sectionTitle", sectionTitle),
        TypographyToken("selected", selected),
        TypographyToken("SemiBold15", SemiBold15),
        TypographyToken("small", small()),
        TypographyToken("Small02Bold", Small02Bold),
        TypographyToken("smallBold", smallBold()),
        TypographyToken("smallNormal", smallNormal()),
        TypographyToken("SmallParagraph03Medium", SmallParagraph03Medium),
        TypographyToken("smallTypography", smallTypography()),
        TypographyToken("sortLabel", sortLabel),
        TypographyToken("standard", standard()),
        TypographyToken("SUB2_MEDIUM", SUB2_MEDIUM),
        TypographyToken("SUB3_REGULAR", SUB3_REGULAR),
        TypographyToken("subheading", subheading),
        TypographyToken("SubLarge_14_Sb", SubLarge_14_Sb),
        TypographyToken("subText", subText()),
        TypographyToken("subTitle", subTitle),
        TypographyToken("subtitle", subtitle),
        TypographyToken("Subtitle", Subtitle),
        TypographyToken("subtitle2", subtitle2),
        TypographyToken("Subtitle3", Subtitle3),
        TypographyToken("subtitleText", subtitleText()),
        TypographyToken("switchLabel", switchLabel),
        TypographyToken("tabActive", tabActive()),
        TypographyToken("tabCaption", tabCaption()),
        TypographyToken("tabInactive", tabInactive()),
        TypographyToken("text", text()),
        TypographyToken("TextArea", TextArea),
        TypographyToken("TITLE", TITLE),
        TypographyToken("title", title),
        TypographyToken("Title3_15_M", Title3_15_M),
        TypographyToken("titleEmphasis", titleEmphasis),
        TypographyToken("titleLarge", titleLarge()),
        TypographyToken("titleMark", titleMark()),
        TypographyToken("titleMedium", titleMedium()),
        TypographyToken("titleSmall", titleSmall()),
        TypographyToken("titleText", titleText()),
        TypographyToken("titleToken", titleToken()),
        TypographyToken("TitleXSmall14M", TitleXSmall14M),
        TypographyToken("Tm14", Tm14),
        TypographyToken("tooltipMedium", tooltipMedium()),
        TypographyToken("tooltipSmall", tooltipSmall()),
        TypographyToken("Tsb16", Tsb16),
        TypographyToken("Tsb24", Tsb24),
        TypographyToken("typographyM", typographyM()),
        TypographyToken("typographyS", typographyS()),
        TypographyToken("typographyXS", typographyXS()),
        TypographyToken("unselected", unselected),
    )
}
