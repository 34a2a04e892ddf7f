package app.telvivex

import shop.entity.Benefit

/**
 * Copies benefitCode and image onto Benefit without any conversion.
 */
fun BenefitDto.toDomain() = Benefit(
    benefitCode = benefitCode,
    image = image
)
