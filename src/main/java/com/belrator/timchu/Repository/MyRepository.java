/*
 * Builds a fixed bank of Vietnamese compound words grouped into numbered levels, with one
 * comma-separated string per level. The single static method creates a fresh list and puts an
 * empty string at index 0, so a level number can be used directly as the list index. It then
 * appends the rows in order. Later rows hold more words: six for the first ten levels, then eight,
 * ten and finally twelve, so a row's position sets both its words and how many it offers. No state
 * is shared between calls.
 */
package com.belrator.timchu.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and no instance state; its only member is static, so callers use it without
 * creating an instance.
 */
public class MyRepository {
    /**
     * Returns a new ArrayList on every call, so a caller may change or shuffle the result without
     * affecting what other callers receive, at the cost of rebuilding all 91 strings each time.
     * Index 0 is a blank placeholder and indices 1 through 90 are levels 1 through 90. get with a
     * negative index or one above 90 throws IndexOutOfBoundsException, while get(0) returns the
     * empty string.
     */
    public static List<String> getAllLevels() {
        // Rows are appended with add, so the order of these statements is the level numbering;
        // inserting or removing a row shifts every later level down or up by one.
        List<String> listWord = new ArrayList<>();
        // Placeholder at index 0 so that get(1) returns level 1. Without it every level number
        // would point at the following row; for example, get(1) would return the "bừa bãi,…" row
        // instead of "mong manh,…".
        listWord.add("");
        // Level 1. Commas with no spaces separate the words, and the space inside a word separates
        // its two syllables, so splitting this row on a comma yields six words such as "mong manh"
        // and "ngậm ngùi". A comma typed inside a word would split it into two entries, and a
        // space after a comma would become part of the next word.
        listWord.add("mong manh,ngậm ngùi,liều lĩnh,mộc mạc,nghiệt ngã,rộng rãi");
        listWord.add("bừa bãi,chững chạc,ngỡ ngàng,ngọt ngào,rủi ro,bực bội");
        listWord.add("cuồn cuộn,du dương,long lanh,nhảm nhí,dửng dưng,gần gũi");
        listWord.add("của cải,dồi dào,vẻ vang,xa xôi,dầm dề,e ấp");
        listWord.add("muộn màng,lo lắng,nhắc nhở,nhức nhối,nồng nàn,gấp gáp");
        listWord.add("bảnh bao,chắc chắn,ngại ngùng,rậm rạp,bấp bênh,lẻ loi");
        listWord.add("hăm hở,kém cạnh,mảnh khảnh,quanh quẩn,riêng tư,sĩ diện");
        listWord.add("hùng hồn,tạ thế,uẩn khúc,vắng vẻ,xoi mói,ác mộng");
        listWord.add("e dè,kèm nhèm,la liệt,lai rai,mặn mà,lận đận");
        listWord.add("què quặt,rối loạn,siêu thoát,tàng trữ,uy hiếp,vớ vẩn");
        // Level 11, the first row with eight words; the ten rows above it each hold six. Index 11
        // here follows from line order: ten rows after the placeholder at index 0.
        listWord.add("cheo leo,dồn dập,eo sèo,loay hoay,héo hắt,khách khứa,lanh lợi,oanh liệt");
        listWord.add("phá giới,quan niệm,rùng rợn,sụp đổ,bồn chồn,vận chuyển,bồi hồi,xua đuổi");
        listWord.add("áp lực,bối rối,chễm chệ,èo uột,giã từ,mỉa mai,om sòm,phá hoại");
        listWord.add("hớ hênh,giả vờ,khoe khoang,õng ẹo,phản đối,ròng rã,suy luận,xả láng");
        listWord.add("u sầu,ưu phiền,xúc phạm,lếu láo,bộp chộp,chót vót,dan díu,giải thoát");
        listWord.add("lẽo đẽo,khẩn khoản,lào xào,ồ ạt,phá rối,quảng cáo,rêu rao,suy thoái");
        listWord.add("tham ô,vô vị,vu oan,xúi giục,áp đảo,bỡ ngỡ,chới với,dành dụm");
        listWord.add("giải tỏa,khập khiễng,tang tóc,na ná,ô hợp,phá sản,quát tháo,rình mò");
        listWord.add("sửa chữa,thành hôn,ung dung,vĩ đại,xung phong,ăn bận,bơ phờ,cót két");
        listWord.add("di chuyển,giam hãm,hối hả,ưu tiên,lem nhem,nao núng,ô uế,phạm thượng");
        listWord.add("quay cóp,rong chơi,sành sỏi,thanh lý,uyển chuyển,vĩnh biệt,xuyên tạc,oan gia");
        listWord.add("tươm tất,tàn bạo,quan tâm,rườm rà,suy diễn,ước vọng,vong ân,tề gia");
        listWord.add("bơ vơ,cộc cằn,sôi nổi,giám sát,leo lẻo,ngán ngẩm,ốm yếu,phản bác");
        listWord.add("quấy nhiễu,rục xương,thảo luận,u ám,qui ước,bùi ngùi,ân nhân,ranh mãnh");
        listWord.add("cộc lốc,khỏe khoắn,gặm nhấm,khép nép,leo trèo,nghẹn ngào,ôn hòa,phản công");
        listWord.add("quấy rối,sầm uất,phản hồi,ủ dột,vô địch,xã giao,ăn hiếp,bủn rủn");
        listWord.add("sòng phẳng,mách lẻo,gập ghềnh,hỗn hào,khó khăn,ngộ nghĩnh,ôn tồn,rập khuôn");
        listWord.add("giả dối,hở hang,ủ rũ,vô lý,xã hội,ăn nằm,bứt rứt,cồng kềnh");
        listWord.add("xâm lược,dễ dãi,e lệ,gắng gượng,kẽo kẹt,mếu máo,mập mạp,oai hùng");
        listWord.add("phù du,quỷ quyệt,sinh hoạt,tằng tịu,u uất,bẽn lẽn,chần chừ,dễ dàng");
        listWord.add("lầm than,khắc khoải,hồi hộp,náo nhiệt,phòng ngự,bát nháo,cáo biệt,hoang phí");
        listWord.add("khẩn cấp,não nùng,khúm núm,tào lao,băn khoăn,cáo từ,dễ chịu,hoành hành");
        listWord.add("khẩn trương,lăng mạ,nể phục,phỏng vấn,chớp nhoáng,bần cùng,cặm cụi,dí dỏm");
        listWord.add("học hỏi,lẩm cẩm,phổ cập,than vãn,khêu gợi,căm thù,diễm lệ,hân hạnh");
        listWord.add("khiếm nhã,lăng xăng,hục hặc,chóng vánh,thắc mắc,bận rộn,cắn rứt,dối trá");
        listWord.add("đề phòng,hân hoan,khiêm nhường,lắp bắp,nghi binh,phẳng lặng,thong dong,cặp kè");
        listWord.add("dở hơi,khiêu gợi,lắp ráp,nghị luận,thối tha,bâng khuâng,cấm vận,dữ tợn");
        listWord.add("khất thực,hậu đậu,khoác lác,lầm bầm,nghịch ngợm,phong kiến,bất chấp,cấp báo");
        listWord.add("bất ngờ,đàng điếm,hẻo lánh,khoan hồng,lâm chung,nghiên cứu,phong lưu,lân cận");
        listWord.add("đàng hoàng,hiểm họa,khoan thai,linh tinh,nhõng nhẽo,phổ thông,thừa mứa,bất chợt");
        // Level 41, the first row with ten words; levels 11 through 40 above each hold eight.
        listWord.add("ăn năn,heo hút,cúm núm,eo hẹp,giả tạo,mách nước,khao khát,phán quyết,quyến luyến,thăng trầm");
        listWord.add("so le,tàn khốc,vô vọng,xảo quyệt,hẩm hiu,mẫu mực,kèo nèo,du lịch,giản dị,loăn xoăn");
        listWord.add("mai phục,oan nghiệt,phản ứng,quyến rũ,thảnh thơi,uể oải,quá cố,xuất sắc,oai nghiêm,bàn tán");
        listWord.add("cai quản,du mục,khôn khéo,lang bạt,rối rít,oan ức,phản xạ,quyên sinh,tao nhã,um sùm");
        listWord.add("thách thức,bào chữa,cải tạo,dục vọng,lăng nhăng,huênh hoang,khờ khạo,loi nhoi,mặc cảm,bép xép");
        listWord.add("phung phí,lành lặn,rèn luyện,hốt hoảng,tắc trách,cảm tử,lao nhao,bảo chứng,cải tổ,dung hòa");
        listWord.add("bệ vệ,khù khờ,lon ton,tẩy trần,phát đạt,rách nát,sung mãn,tầm phào,ủy mị,éo le");
        listWord.add("đả kích,hỗn láo,dung túng,gian lao,hừng hực,lòng thòng,miễn cưỡng,ủy thác,cai trị,rảnh tay");
        listWord.add("sung túc,sạt nghiệp,uy nghi,oái oăm,báo động,cam chịu,gọn gàng,gian xảo,hà hiếp,kích thích");
        listWord.add("lu bù,giày xéo,mệt mỏi,quanh co,suy nhược,tâng bốc,ương bướng,âm mưu,bao hàm,cám dỗ");
        listWord.add("duy trì,giận dữ,hạch sách,kiêu căng,lủi thủi,phát huy,quạnh hiu,sáng láng,teng beng,ướt át");
        listWord.add("ân hận,bảo mật,cam đoan,dự trù,gian lận,hài hước,kỹ càng,mãn nguyện,phát triển,quẫn trí");
        listWord.add("sáng sủa,hấp tấp,ưu tú,ấp ủ,bảo thủ,cảm động,dự trữ,kể lể,hãm hại,phong phú");
        listWord.add("ức chế,man rợ,ẻo lả,quyết liệt,tế nhị,âu yếm,bạc mệnh,cảm hóa,bất chính,giao dịch");
        listWord.add("sum vầy,vu khống,mãnh liệt,khóc lóc,quả báo,suôn sẻ,thác loạn,phi lý,đá đểu,ao ước");
        listWord.add("phân tích,lai vãng,mâu thuẫn,phất phơ,hận thù,sản xuất,thanh đạm,oai vệ,lải nhải,giễu cợt");
        listWord.add("hấp dẫn,kết liễu,già giặn,minh bạch,phê bình,quan liêu,bản lĩnh,vạch trần,đái dầm,gò bó");
        listWord.add("hấp thụ,kết luận,làm phách,lèo tèo,phê phán,cà chớn,sắp đặt,tháo vát,hung hăng,cảm xúc");
        listWord.add("dai dẳng,gom góp,hết hồn,khái quát,mơ hồ,hóm hỉnh,quán tính,sắp xếp,thăng bằng,bao phủ");
        listWord.add("can thiệp,dại dột,lề mề,kham khổ,nan giải,phiêu lưu,bao quát,cảnh giác,dâm đãng,hoang mang");
        listWord.add("chân thật,khâm phục,chênh lệch,đèo bồng,trong trẻo,đào hoa,khô khan,lẩm nhẩm,tỉ mỉ,danh ngôn");
        listWord.add("hoành tráng,chắc nịch,lấn lướt,man di,trần trụi,bất đồng,cao đẳng,danh phận,hoàn hảo,niêm phong");
        listWord.add("kinh điển,khéo léo,tròn trĩnh,bất hạnh,cằn cỗi,danh vọng,khôi ngô,lạc loài,niêm yết,nịnh hót");
        listWord.add("khẩu cung,gia phả,hàng ngũ,chan chứa,phép thuật,rác rưởi,khách sáo,lạc thú,ưu điểm,bản năng");
        listWord.add("cứng cỏi,trắc trở,hành khách,chạy chọt,rạng rỡ,lai lịch,vai trò,bản sắc,tàn dư,giả thuyết");
        listWord.add("liên lạc,thổn thức,chặt chẽ,rành rọt,khảo cổ,lãi suất,văn bản,báo cáo,tâm linh,giải pháp");
        listWord.add("thong thả,hào quang,chậm chạp,phong cách,song song,láng giềng,văn minh,bảo vệ,tâm lý,hiệp ước");
        listWord.add("thiệt thòi,mặt mũi,sôi sục,khế ước,chín chắn,vật chất,danh dự,liêm sỉ,hiệu quả,chập chờn");
        listWord.add("chen chúc,kết cấu,ân huệ,khí phách,vệ sĩ,dân chủ,yêu sách,chập chững,mê muội,ấn tượng");
        listWord.add("thấp thoáng,mơ màng,viện trợ,lãng tử,thấm thía,lễ giáo,ẩn ý,khoái lạc,gia quyến,dĩ vãng");
        // Level 71, the first row with twelve words; levels 41 through 70 above each hold ten.
        listWord.add("ngốc nghếch,ba trợn,cá biệt,da diết,sa đọa,gan dạ,hà khắc,hy hữu,lạ lùng,mạch lạc,bất hủ,chủ chốt");
        listWord.add("nhỏ nhoi,nhộn nhịp,bướng bỉnh,ác ôn,bực tức,dã man,hãnh diện,keo kiệt,bất khuất,chu đáo,nhu nhược,ưu sầu");
        listWord.add("ngổ ngáo,vụng về,niềm nở,uyên thâm,gay cấn,hài hòa,kếch xù,lạc lõng,bất lực,ảm đạm,cao cả,hạn hẹp");
        listWord.add("nhỏ mọn,hạn chế,bủn xỉn,hoàn thiện,ám muội,bạc nhược,cao ngạo,dằng dặc,gân guốc,hao mòn,lạnh lùng,mảnh mai");
        listWord.add("chột dạ,rã rời,óng ánh,chuyên cần,hắt hủi,bạc phận,dẻo dai,sắc sảo,hào phóng,lành mạnh,bất lương,cay nghiệt");
        listWord.add("sẵn sàng,gấp rút,hăng hái,khánh kiệt,lạnh nhạt,bẽ bàng,chuyên nghiệp,anh minh,căn bản,diệt vong,sỉ nhục,uyên bác");
        listWord.add("đơn độc,lão luyện,minh mẫn,rung động,khinh miệt,bao dung,nỉ non,siêng năng,ghê rợn,lặt vặt,muối mặt,bê bối");
        listWord.add("nhẫn nại,ào ạt,rộn ràng,căng thẳng,dõng dạc,siêu phàm,ghê tởm,hèn mọn,mưu trí,bế tắc,công chính,ấm áp");
        listWord.add("khích lệ,chính trực,đồi trụy,bao đồng,hiểm trở,lầm lì,mỹ miều,bê tha,công kích,cần cù,dơ bẩn,sơ lược");
        listWord.add("giang hồ,lịch lãm,lật đật,duyên dáng,gương mẫu,ấm cúng,bảo hòa,cấp tốc,dũng mãnh,bao la,bí ẩn,hiếu thảo");
        listWord.add("cơ cực,âm thầm,cẩu thả,dứt khoát,hòa thuận,lí lắc,năng nổ,chiến lược,cởi mở,oan uổng,bay bướm,đạm bạc");
        listWord.add("hồ đồ,xao xuyến,khủng khiếp,linh hoạt,chằng chịt,loáng thoáng,âm u,chăm chỉ,kịch liệt,lõa lồ,ngạo nghễ,bí mật");
        listWord.add("êm đềm,ấu trĩ,chậm tiêu,xiêu lòng,long trọng,phải gió,hổ thẹn,kiên nhẫn,lóng ngóng,ngất ngưởng,chân thành,cừ khôi");
        listWord.add("lạnh lẽo,a dua,phi phàm,hùng vĩ,lộng lẫy,nghiêm khắc,bịn rịn,diệt chủng,bẩn thỉu,kiên quyết,xúc động,huy hoàng");
        listWord.add("rỗng tuếch,chênh vênh,kiều diễm,lu bu,nghiệp dư,cường tráng,an cư,đê hèn,phũ phàng,hữu nghị,kỳ cựu,lúng túng");
        listWord.add("nham hiểm,di trú,á khẩu,cương trực,an phận,đê tiện,gắn bó,phù phiếm,kỳ dị,luống cuống,quật cường,lương thiện");
        listWord.add("ôm ấp,bình tĩnh,chất phác,điển hình,giác ngộ,phức tạp,quả quyết,kết giao,lực lưỡng,ngượng nghịu,bồng bột,rạch ròi");
        listWord.add("ái ngại,phấn chấn,ngắn ngủi,nheo nhẻo,gầy gò,phân vân,phập phồng,bàn bạc,giãy giụa,bầy hầy,giặt giũ,ngân nga");
        listWord.add("lang thang,béo bở,bề bộn,phí phạm,nhịp nhàng,phì phèo,mạnh mẽ,nhỏ nhen,phiền phức,ngây ngô,miệt mài,nhọc nhằn");
        // Level 90, the highest index, which makes the list size 91. "phung phí" here also appears
        // in the level 46 row, so code that gathers words across levels would meet it twice.
        listWord.add("phôi pha,may mắn,nghêu ngao,nghi ngút,phung phí,lai láng,quá quắt,mê man,lam lũ,chạng vạng,nhơ nhuốc,hất hủi");
        // The list keeps insertion order, so each index the caller uses matches the level number
        // set by the placeholder at index 0.
        return listWord;
    }
}
