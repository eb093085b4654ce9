package unnamed;

public final class CDataNode extends CharacterDataNode {
   @Override
   public final String toString() {
      CharacterData characterData = this.content;
      CharSequence text = characterData.getText();

      // The text goes in unescaped, except that a CDATA end marker is split
      // across two sections: a<b becomes <![CDATA[a<b]]>.
      StringBuilder stringBuilder = new StringBuilder("<![CDATA[");
      stringBuilder.append(String.valueOf(text).replace("]]>", "]]]]><![CDATA[>"));
      stringBuilder.append("]]>");

      String toStringText = stringBuilder.toString();
      return toStringText;
   }
}
