package types

/** An element that can carry annotations. */
interface ContentFragment
