/*
 * Fixed set of feedback form fields, and each label is also used as the row's id.
 */
package app.feedback2

sealed class FeedbackField(val label: String) {
    object NameField : FeedbackField("Name")
    object EmailField : FeedbackField("Email")
    object SubjectsField: FeedbackField("Subjects")
    object MessageField : FeedbackField("Message")
}
