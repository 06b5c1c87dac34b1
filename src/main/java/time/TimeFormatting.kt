/*
 * A class with no members that NewsRepository is built with.
 */
package time

class TimeFormatting
