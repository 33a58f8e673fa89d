/*
 * Converts REST response objects into guide models: an article takes its fields from the object
 * its a() returns, plus attachments supplied separately, and attachments are mapped one element at
 * a time.
 */
package article.mapping

import guide.ArticleModel
import guide.AttachmentModel
import zendesk.guidekit.android.internal.rest.model.ArticleResponseDto
import zendesk.guidekit.android.internal.rest.model.AttachmentResponseDto

internal fun ArticleResponseDto.toArticle(attachments: List<AttachmentModel>): ArticleModel {
    val article = this.a()

    return ArticleModel(
        id = article.g(),
        title = article.i(),
        body = article.f(),
        url = article.p(),
        plainText = article.b(),
        attachments = attachments
    )
}

internal fun AttachmentResponseDto.toAttachments(): List<AttachmentModel> {
    // A null list from a() yields an empty list; a missing URL, content type or size becomes an
    // empty string, while id and file name pass through unchanged.
    return this.a()?.map {
        AttachmentModel(
            id = it.g(),
            fileName = it.j(),
            contentUrl = it.f() ?: "",
            contentType = it.b() ?: "",
            size = it.c() ?: ""
        )
    } ?: emptyList()
}
