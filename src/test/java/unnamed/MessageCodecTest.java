/*
 * Tests that EventConverter writes a message with toBytes and reads it back with mergeFrom into a
 * fresh object. The first test builds a nested SyncRequest that carries an upload job and checks
 * each field after the round trip. The second test puts hand-made unknown fields of five wire
 * types ahead of a written SyncResponse. It checks that parsing still reaches the known fields,
 * and that input missing its last byte raises ParseException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.junit.Test;

public class MessageCodecTest {

  /** The upload request DictionarySyncEngine sends reads back field for field. */
  @Test
  public void uploadRequestRoundTrips() {
    Lexicon word = new Lexicon();
    // The keys are not ASCII, so each string has to survive as multi-byte characters.
    word.keys = new String[] {"ㄅㄚˋ", "ㄅㄚ˙"};
    word.text = "爸爸";
    // This value is above 2^32 (4294967296), so it fails if the timestamp is cut to 32 bits.
    word.timestamp = 1234567890123L;
    // 300 needs two varint bytes, and -1 checks that a negative value comes back unchanged.
    word.ids = new int[] {300, -1};
    UploadRequest job = new UploadRequest();
    job.record = new RequestHeader();
    job.record.meta = new KeyValue();
    job.record.meta.value = "device-1";
    job.title = "user@example.com";
    job.label = "zhuyin";
    // The same word goes in twice, and the check reads items[1], so the repeated field must keep
    // its second entry too.
    job.items = new Lexicon[] {word, word};
    job.level = 3;
    SyncRequest request = new SyncRequest();
    request.info = new RequestInfo();
    request.info.name = "Upload";
    request.mode = 0;
    request.settings = new SyncRequestBody();
    request.settings.upload = job;

    SyncRequest read =
        (SyncRequest) EventConverter.mergeFrom(new SyncRequest(), EventConverter.toBytes(request));

    assertEquals("Upload", read.info.name);
    assertEquals(0, read.mode);
    UploadRequest readJob = read.settings.upload;
    assertEquals("device-1", readJob.record.meta.value);
    assertEquals("user@example.com", readJob.title);
    assertEquals("zhuyin", readJob.label);
    assertEquals(3, readJob.level);
    assertEquals(2, readJob.items.length);
    Lexicon readWord = readJob.items[1];
    assertArrayEquals(word.keys, readWord.keys);
    assertEquals("爸爸", readWord.text);
    assertEquals(1234567890123L, readWord.timestamp);
    assertArrayEquals(new int[] {300, -1}, readWord.ids);
  }

  /** A reply skips fields it does not know, of every wire type, and a cut reply is refused. */
  @Test
  public void replySkipsUnknownFieldsAndRefusesTruncation() {
    SyncResponse reply = new SyncResponse();
    reply.level = new ResponseStatus();
    reply.level.kind = 5;
    reply.level.description = "auth";
    byte[] known = EventConverter.toBytes(reply);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // A tag is the field number times 8 plus the wire type, so 0x10 = 2*8+0; the value bytes give
    // 0x2c + 2*128 = 44 + 256 = 300.
    bytes.write(new byte[] {0x10, (byte) 0xac, 0x02}, 0, 3); // field 2, varint 300
    // 0x79 = 15*8+1 is wire type 1, so exactly eight bytes follow.
    bytes.write(new byte[] {0x79, 1, 2, 3, 4, 5, 6, 7, 8}, 0, 9); // field 15, fixed64
    // 0x72 = 14*8+2 is followed by a length, here 2 bytes.
    bytes.write(new byte[] {0x72, 2, 'h', 'i'}, 0, 4); // field 14, length-delimited
    // 0x6d = 13*8+5 is wire type 5, so four bytes follow.
    bytes.write(new byte[] {0x6d, 1, 2, 3, 4}, 0, 5); // field 13, fixed32
    // 0x63 = 12*8+3 opens the group, 0x08 0x01 is field 1 holding 1, and 0x64 = 12*8+4 closes it.
    bytes.write(new byte[] {0x63, 0x08, 0x01, 0x64}, 0, 4); // field 12, group holding a varint
    // The known bytes come last, so the parser must get past every unknown field to reach them.
    bytes.write(known, 0, known.length);

    SyncResponse read = (SyncResponse) EventConverter.mergeFrom(new SyncResponse(), bytes.toByteArray());

    assertEquals(5, read.level.kind);
    assertEquals("auth", read.level.description);
    // Dropping the last byte leaves the final field unfinished.
    byte[] cut = Arrays.copyOf(known, known.length - 1);
    assertThrows(ParseException.class, () -> EventConverter.mergeFrom(new SyncResponse(), cut));
  }
}
