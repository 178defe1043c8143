/*
 * Abstract subtype of AnswersBase that adds no members, so it carries only the inherited context
 * and handler.
 */
package app.ads;

abstract class AnswersOwner extends AnswersBase {
}
