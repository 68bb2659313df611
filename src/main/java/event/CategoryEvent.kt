package event

/**
 * Posted on the event bus to show a game category on the Game tab: Discover's "more" on a section
 * posts that section's category, a category tap posts 0 (keep the tapped selection, reload).
 */
data class CategoryEvent(val categoryId: Int = 0)
