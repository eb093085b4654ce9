package unnamed;

public final class CDataNode extends CharacterDataNode {
   @Override
   public final String toString() {
      CharacterData characterData = this.content;
      CharSequence text = characterData.getText();

      // The text goes in unescaped: a<b becomes <![CDATA[a<b]]>.
      StringBuilder stringBuilder = new StringBuilder("<![CDATA[");
      stringBuilder.append(text);
      stringBuilder.append("]]>");

      String toStringText = stringBuilder.toString();
      return toStringText;
   }
}
