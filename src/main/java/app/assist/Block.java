package app.assist;

/** One block of parsed markdown (MarkdownKt): Paragraph, Heading, BulletBlock, Quote, CodeBlock, Table or HorizontalRule. */
public abstract class Block {
}
