/*
 * Declares listing, looking up, saving and deleting ScoreDraft records keyed by string id.
 */
package app.data

import com.gh.zqzs.data.ScoreDraft

interface ScoreDraftDao {

    fun getAllDrafts(): List<ScoreDraft>

    fun findDraft(id: String): ScoreDraft?

    fun saveDraft(draft: ScoreDraft)

    fun deleteDraft(id: String)
}
