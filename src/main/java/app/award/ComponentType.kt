package app.award

/**
 * Where an award image is placed (image_type main, background, icon, banner, banner_content).
 */
enum class ComponentType {
    Main,
    Background,
    Icon,
    Banner,
    BannerContent
}
