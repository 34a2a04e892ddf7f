/*
 * Turns a list of survey questions and a list of answers into RecyclerView rows, with adapter
 * position 0 taken by the header, so the row at position p reads questions[p - 1] and answers[p -
 * 1]. Each question row rebuilds its answer area on every bind, creating new radio buttons or a
 * new text field and wiring them to the Listener. The adapter never stores an answer itself; new
 * answers go only to the Listener. setQuestions and setAnswers only swap the lists and notify
 * nothing, so the rows show new data only on a later bind.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdSurveyQuestionBinding
import app.databinding.AnswerItemBinding
import app.databinding.EditTextBindingBase
import app.event.content.QuestionType
import app.event.content.SatisfactionAnswer
import app.event.content.SubjectiveAnswer
import app.event.content.SurveyAnswer
import app.event.content.SurveyQuestion
import app.res.LayoutIds
import app.res.StringRes
import databinding.SurveyHeaderBinding

/**
 * The ad survey list: a header row, then one row per question. A six-grade question shows its
 * score options as radio buttons, a subjective question a text field. Every change goes to the
 * listener with the question's index in the list (the header not counted).
 */
class AdSurveyAdapter(
    private var questions: List<SurveyQuestion>,
    private var answers: List<SurveyAnswer?>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onAnswerChanged gets the zero-based question index; onFocusChanged passes on the focus
     * changes of a subjective text field, with its view.
     */
    interface Listener {
        fun onAnswerChanged(index: Int, answer: SurveyAnswer)
        fun onFocusChanged(view: View, hasFocus: Boolean)
    }

    fun setQuestions(questions: List<SurveyQuestion>) {
        this.questions = questions
    }

    /**
     * Answers are read by index at bind time to preselect a radio button or fill the text; a list
     * shorter than questions gives null for later rows, through getOrNull.
     */
    fun setAnswers(answers: List<SurveyAnswer?>) {
        this.answers = answers
    }

    /**
     * The layout ids serve as view types, so onCreateViewHolder can choose the holder from them.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) LayoutIds.layout_survey_header else LayoutIds.item_adsurvey_question

    /**
     * One extra row for the header, so an empty question list still shows the header alone.
     */
    override fun getItemCount(): Int = questions.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == LayoutIds.layout_survey_header) {
            HeaderViewHolder(SurveyHeaderBinding.inflate(inflater, parent, false))
        } else {
            QuestionViewHolder(
                AdSurveyQuestionBinding.bind(inflater.inflate(LayoutIds.item_adsurvey_question, parent, false))
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind()
            is QuestionViewHolder -> holder.bind(position - 1)
        }
    }

    inner class HeaderViewHolder(private val binding: SurveyHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.titleText.setText(StringRes.adsurvey_header_title)
            binding.descriptionText.setText(StringRes.adsurvey_header_description)
        }
    }

    inner class QuestionViewHolder(private val binding: AdSurveyQuestionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(index: Int) {
            val question = questions[index]
            binding.setPosition(index)
            binding.setQuestion(question)
            // Shows the question's own index field, which need not equal its list position.
            binding.titleText.text = "Q${question.index}"
            binding.descriptionText.text = question.question
            // The message of the last validation; a question without one hides the line.
            binding.answerText.text = question.errorMessage
            binding.answerText.visibility = if (question.errorMessage == null) View.GONE else View.VISIBLE
            // Recycled holders still hold the previous question's radio group or text field;
            // without this clear, answer views would pile up.
            binding.rootLayout.removeAllViews()
            when (question.type) {
                QuestionType.SATISFACTION_SIX_GRADE -> bindOptions(index, question.scoreOptions)
                QuestionType.SUBJECTIVE -> bindText(index)
                // An unsupported question leaves the answer area empty.
                QuestionType.NOT_SUPPORTED -> Unit
            }
            // Pushes position and question into the layout now, so the row is right before it is
            // drawn rather than a frame later.
            binding.executePendingBindings()
        }

        private fun bindOptions(index: Int, options: List<SatisfactionAnswer>) {
            val group = RadioGroup(binding.root.context)
            val inflater = LayoutInflater.from(binding.root.context)
            options.forEach { option ->
                val button = AnswerItemBinding.inflate(inflater, group, false).radioButton
                // Generated ids are unique, so group.check can find the button within the new
                // group.
                button.id = View.generateViewId()
                button.text = option.getContent()
                group.addView(button)
                // Preselection uses equals on SatisfactionAnswer, and it runs before the change
                // listener is attached, so restoring the stored answer does not report it again.
                if (answers.getOrNull(index) == option) {
                    group.check(button.id)
                }
                button.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        listener.onAnswerChanged(index, option)
                    }
                }
            }
            binding.rootLayout.addView(
                group,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }

        private fun bindText(index: Int) {
            val editText = EditTextBindingBase.inflate(
                LayoutInflater.from(binding.root.context),
                binding.rootLayout,
                false
            ).editText
            // A stored answer that is not a SubjectiveAnswer gives null, so the field starts
            // empty; the text is set before the watcher is added so that filling it is not
            // reported.
            editText.setText((answers.getOrNull(index) as? SubjectiveAnswer)?.content)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit, including clearing the field, which sends a
                    // SubjectiveAnswer with an empty string rather than null.
                    listener.onAnswerChanged(index, SubjectiveAnswer(s?.toString().orEmpty()))
                }
            })
            editText.setOnFocusChangeListener { view, hasFocus ->
                listener.onFocusChanged(view, hasFocus)
            }
            binding.rootLayout.addView(editText)
        }
    }
}
