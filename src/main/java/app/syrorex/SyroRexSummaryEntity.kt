package app.syrorex

/**
 * A product's pigment review summary. The product check reads only that the summary came: a
 * product that takes no pigment review is answered with an error instead.
 */
class SyroRexSummaryEntity
