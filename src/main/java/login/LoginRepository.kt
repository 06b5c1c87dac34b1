/*
 * A repository with no members that the analytics providers take.
 */
package login

class LoginRepository
