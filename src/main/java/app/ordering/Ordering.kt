package app.ordering

/** The base that [Maximum] extends; the first commit gives it no members. */
open class Ordering
