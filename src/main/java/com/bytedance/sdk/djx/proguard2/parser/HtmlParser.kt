/*
 * Parses HTML in a single regex pass over tags while keeping a stack of open elements, with a
 * synthetic #root at the bottom. Text between tags is entity-decoded and added to the element on
 * top of the stack. Start tags are added there and pushed unless they are self-closed or void. End
 * tags pop back to the nearest open element of that name, and comments are dropped. Element then
 * serves text and descendant lookup over the tree, and Document wraps #root.
 */
package com.bytedance.sdk.djx.proguard2.parser

/**
 * A small, forgiving HTML reader for chapter content (`<body><title>..</title><p idx="1">..</p>`).
 * It builds an element tree; unclosed tags are closed by their parent's end tag or the end.
 */
object HtmlParser {
    /**
     * Groups: 1 is the end-tag slash, 2 is the tag name, 3 is the raw attribute text and 4 is the
     * self-closing slash. DOT_MATCHES_ALL lets a comment span lines.
     */
    private val TAG = Regex("<(/?)([a-zA-Z][a-zA-Z0-9]*)([^>]*?)(/?)>|<!--.*?-->", RegexOption.DOT_MATCHES_ALL)
    /**
     * An attribute's value may be double-quoted, single-quoted or bare. A name with no value
     * leaves group 2 empty, which stores "".
     */
    private val ATTR = Regex("([a-zA-Z_:][-a-zA-Z0-9_:.]*)\\s*(?:=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?")
    private val VOID = setOf("br", "hr", "img", "meta", "link", "input")

    class Element(val tagName: String, private val attributes: Map<String, String>) {
        // Holds decoded text as String and child elements as Element, in document order.
        internal val children = ArrayList<Any>()

        fun attr(name: String): String = attributes[name] ?: ""

        fun text(): String {
            val sb = StringBuilder()
            appendText(sb)
            // br adds a newline, but this collapse turns it into a single space, so "a<br>b" gives
            // "a b". Non-breaking spaces are not in the class and survive.
            return sb.toString().replace(Regex("[ \\t\\r\\n]+"), " ").trim()
        }

        private fun appendText(sb: StringBuilder) {
            for (child in children) {
                if (child is Element) {
                    if (child.tagName == "br") sb.append('\n') else child.appendText(sb)
                } else {
                    sb.append(child as String)
                }
            }
        }

        fun getElementsByTag(tag: String): List<Element> {
            val out = ArrayList<Element>()
            // Tag names are stored lowercased by parse, so the query is lowercased to match. The
            // search is depth-first, in document order, and leaves out the element itself.
            collect(tag.lowercase(), out)
            return out
        }

        private fun collect(tag: String, out: MutableList<Element>) {
            for (child in children) {
                if (child is Element) {
                    if (child.tagName == tag) out.add(child)
                    child.collect(tag, out)
                }
            }
        }
    }

    /** The document; asking it for "body" gives the body, or the whole document when it has none. */
    class Document internal constructor(private val root: Element) {
        fun getElementsByTag(tag: String): List<Element> {
            val found = root.getElementsByTag(tag)
            return if (found.isEmpty() && tag.equals("body", true)) listOf(root) else found
        }
    }

    fun parse(html: String): Document {
        val root = Element("#root", emptyMap())
        val stack = ArrayList<Element>()
        stack.add(root)
        var pos = 0
        for (m in TAG.findAll(html)) {
            // Text before each tag goes to the element open at that point.
            if (m.range.first > pos) stack.last().children.add(decode(html.substring(pos, m.range.first)))
            pos = m.range.last + 1
            if (m.value.startsWith("<!--")) continue
            val name = m.groupValues[2].lowercase()
            if (m.groupValues[1] == "/") {
                // Finds the nearest open element with this name. Only at > 0 pops anything, so a
                // stray end tag (-1) is ignored. For stack [root, body, p, b], "</p>" gives at = 2
                // and leaves [root, body], which also closes the unclosed b.
                val at = stack.indexOfLast { it.tagName == name }
                if (at > 0) while (stack.size > at) stack.removeAt(stack.size - 1)
                continue
            }
            val attrs = HashMap<String, String>()
            for (a in ATTR.findAll(m.groupValues[3])) {
                // Keys are lowercased. trim strips every leading and trailing quote character, and
                // a missing value becomes "".
                attrs[a.groupValues[1].lowercase()] = decode(a.groupValues[2].trim('"', '\''))
            }
            val element = Element(name, attrs)
            stack.last().children.add(element)
            // Void tags such as br and self-closed tags never go on the stack, so they get no
            // children.
            if (m.groupValues[4] != "/" && name !in VOID) stack.add(element)
        }
        // Text after the last tag goes to whatever element is still open.
        if (pos < html.length) stack.last().children.add(decode(html.substring(pos)))
        return Document(root)
    }

    private fun decode(text: String): String {
        if (text.indexOf('&') < 0) return text
        return Regex("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);").replace(text) { m ->
            val e = m.groupValues[1]
            when {
                // A hex reference such as &#x41; or a decimal one becomes its code point. A number
                // too big for Int, or an invalid code point, throws from toInt or toChars. Unknown
                // named entities are left as written.
                e.startsWith("#x") || e.startsWith("#X") -> String(Character.toChars(e.substring(2).toInt(16)))
                e.startsWith("#") -> String(Character.toChars(e.substring(1).toInt()))
                e == "amp" -> "&"
                e == "lt" -> "<"
                e == "gt" -> ">"
                e == "quot" -> "\""
                e == "apos" -> "'"
                e == "nbsp" -> "\u00a0"
                else -> m.value
            }
        }
    }
}
